package org.fendatix.griddles.jobrun;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.ReferenceableSerializerImpl;
import com.sun.xml.rpc.encoding.SerializerConstants;
import com.sun.xml.rpc.encoding.SingletonDeserializerFactory;
import com.sun.xml.rpc.encoding.SingletonSerializerFactory;
import com.sun.xml.rpc.soap.SOAPVersion;

import javax.xml.namespace.QName;
import javax.xml.rpc.encoding.Deserializer;
import javax.xml.rpc.encoding.Serializer;
import javax.xml.rpc.encoding.TypeMapping;
import javax.xml.rpc.encoding.TypeMappingRegistry;

/**
 * Builds the type mapping registry that MyJobrun_Impl passes to BasicService.
 */
public class MyJobrun_SerializerRegistry implements SerializerConstants {
  public TypeMappingRegistry getRegistry() {
    TypeMappingRegistry registry =
      BasicService.createStandardTypeMappingRegistry();
    // The results of this lookup and the empty-URI lookup are discarded. Only the SOAP encoding
    // mapping fetched next receives the two struct serializers.
    registry.getTypeMapping("http://www.w3.org/2002/06/soap-encoding");
    TypeMapping mapping =
      registry.getTypeMapping("http://schemas.xmlsoap.org/soap/encoding/");
    registry.getTypeMapping("");
    QName ns1_jobrun_jobrun_QNAME =
      new QName("http://com.test/wsdl/MyJobrun", "jobrun");
    // The type name, class and encoding must match those JobrunIF_Stub._initialize uses to look
    // this serializer up. Otherwise the stub gets a different or missing serializer.
    CombinedSerializer requestSerializer =
      new JobrunIF_jobrun_RequestStruct_SOAPSerializer(
        ns1_jobrun_jobrun_QNAME,
        false,
        true,
        "http://schemas.xmlsoap.org/soap/encoding/");
    // Wrapped for SOAP 1.1. The same wrapper object is registered for both serializing and
    // deserializing.
    Serializer ser_1 =
      new ReferenceableSerializerImpl(false, requestSerializer, SOAPVersion.SOAP_11);
    registerSerializer(
      mapping,
      requestStructClass
        == null
          ? (requestStructClass =
            classForName(
              "org.fendatix.griddles.jobrun.JobrunIF_jobrun_RequestStruct"))
          : requestStructClass,
      ns1_jobrun_jobrun_QNAME,
      ser_1);
    QName ns1_jobrun_jobrunResponse_QName =
      new QName("http://com.test/wsdl/MyJobrun", "jobrunResponse");
    CombinedSerializer responseSerializer =
      new JobrunIF_jobrun_ResponseStruct_SOAPSerializer(
        ns1_jobrun_jobrunResponse_QName,
        false,
        true,
        "http://schemas.xmlsoap.org/soap/encoding/");
    Serializer ser_2 =
      new ReferenceableSerializerImpl(
        false,
        responseSerializer,
        SOAPVersion.SOAP_11);
    registerSerializer(
      mapping,
      responseStructClass
        == null
          ? (responseStructClass =
            classForName(
              "org.fendatix.griddles.jobrun.JobrunIF_jobrun_ResponseStruct"))
          : responseStructClass,
      ns1_jobrun_jobrunResponse_QName,
      ser_2);
    return registry;
  }
  /**
   * One object serves as both serializer and deserializer. The ser argument must also implement
   * Deserializer, or the cast throws ClassCastException.
   */
  private static void registerSerializer(
    TypeMapping mapping,
    Class javaType,
    QName xmlType,
    Serializer ser) {
    mapping.register(
      javaType,
      xmlType,
      new SingletonSerializerFactory(ser),
      new SingletonDeserializerFactory((Deserializer) ser));
  }
  static Class requestStructClass;
  static Class responseStructClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
