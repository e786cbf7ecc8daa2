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
 * Writes and reads the jobrun response struct: one unqualified result element of type xsd:string.
 */
public class JobrunIF_jobrun_ResponseStruct_SOAPSerializer extends ObjectSerializerBase
  implements Initializable {
  private static final QName ns1_result_QNAME = new QName("", "result");
  private CombinedSerializer ns2_string_SOAPSerializer;
  public JobrunIF_jobrun_ResponseStruct_SOAPSerializer(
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
    JobrunIF_jobrun_ResponseStruct instance = new JobrunIF_jobrun_ResponseStruct();
    reader.nextElementContent();
    if (reader.getState() == XMLReader.START) {
      if (!reader.getName().equals(ns1_result_QNAME))
        throw new DeserializationException(
          "soap.unexpectedElementName",
          new Object[] { ns1_result_QNAME, reader.getName() });
      instance.setResult(
        (String) ns2_string_SOAPSerializer.deserialize(
          ns1_result_QNAME,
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
    JobrunIF_jobrun_ResponseStruct instance = (JobrunIF_jobrun_ResponseStruct) obj;
    ns2_string_SOAPSerializer.serialize(
      instance.getResult(),
      ns1_result_QNAME,
      null,
      writer,
      context);
  }
}
