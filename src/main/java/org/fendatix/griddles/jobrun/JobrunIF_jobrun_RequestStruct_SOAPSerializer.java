package org.fendatix.griddles.jobrun;

import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.DeserializationException;
import com.sun.xml.rpc.encoding.Initializable;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.ObjectSerializerBase;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.encoding.SOAPSerializationContext;
import com.sun.xml.rpc.streaming.XMLReader;
import com.sun.xml.rpc.streaming.XMLReaderUtil;
import com.sun.xml.rpc.streaming.XMLWriter;
import com.sun.xml.rpc.wsdl.document.schema.SchemaConstants;

import javax.xml.namespace.QName;

/**
 * Writes and reads the jobrun request struct: one unqualified string_1 element of type xsd:string.
 */
public class JobrunIF_jobrun_RequestStruct_SOAPSerializer extends ObjectSerializerBase
  implements Initializable {
  private static final QName ns1_string_1_QNAME = new QName("", "string_1");
  private CombinedSerializer ns2_string_SOAPSerializer;
  public JobrunIF_jobrun_RequestStruct_SOAPSerializer(
    QName type,
    boolean encodeType,
    boolean isNullable,
    String encodingStyle) {
    super(type, encodeType, isNullable, encodingStyle);
  }
  public void initialize(InternalTypeMappingRegistry registry) throws Exception {
    ns2_string_SOAPSerializer =
      (CombinedSerializer) registry.getSerializer(
        "http://schemas.xmlsoap.org/soap/encoding/",
        String.class,
        SchemaConstants.QNAME_TYPE_STRING);
  }
  /**
   * Reads the one member; the reader is left on the struct's end tag.
   */
  public Object doDeserialize(
    SOAPDeserializationState state,
    XMLReader reader,
    SOAPDeserializationContext context)
    throws Exception {
    JobrunIF_jobrun_RequestStruct instance = new JobrunIF_jobrun_RequestStruct();
    reader.nextElementContent();
    if (reader.getState() == XMLReader.START) {
      if (!reader.getName().equals(ns1_string_1_QNAME))
        throw new DeserializationException(
          "soap.unexpectedElementName",
          new Object[] { ns1_string_1_QNAME, reader.getName() });
      instance.setString_1(
        (String) ns2_string_SOAPSerializer.deserialize(
          ns1_string_1_QNAME,
          reader,
          context));
      reader.nextElementContent();
    }
    XMLReaderUtil.verifyReaderState(reader, XMLReader.END);
    return instance;
  }
  public void doSerializeInstance(
    Object obj,
    XMLWriter writer,
    SOAPSerializationContext context)
    throws Exception {
    JobrunIF_jobrun_RequestStruct instance = (JobrunIF_jobrun_RequestStruct) obj;
    ns2_string_SOAPSerializer.serialize(
      instance.getString_1(),
      ns1_string_1_QNAME,
      null,
      writer,
      context);
  }
}
