package org.fendatix.griddles.jobrun;

import com.sun.xml.rpc.client.HandlerChainImpl;
import com.sun.xml.rpc.client.SenderException;
import com.sun.xml.rpc.client.StreamingSenderState;
import com.sun.xml.rpc.client.StubBase;
import com.sun.xml.rpc.encoding.CombinedSerializer;
import com.sun.xml.rpc.encoding.InternalTypeMappingRegistry;
import com.sun.xml.rpc.encoding.SOAPDeserializationContext;
import com.sun.xml.rpc.encoding.SOAPDeserializationState;
import com.sun.xml.rpc.encoding.soap.SOAPConstants;
import com.sun.xml.rpc.security.SecurityPluginUtil;
import com.sun.xml.rpc.soap.message.InternalSOAPMessage;
import com.sun.xml.rpc.soap.message.SOAPBlockInfo;
import com.sun.xml.rpc.streaming.XMLReader;

import java.rmi.RemoteException;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.handler.HandlerChain;
import javax.xml.rpc.soap.SOAPFaultException;

/**
 * Client proxy for JobrunIFPort. Each jobrun call builds, secures and sends one SOAP request, then
 * unwraps the response struct.
 */
public class JobrunIF_Stub extends StubBase implements JobrunIF {
  private static SecurityPluginUtil secPgUtil;
  static {
    // The security configuration is parsed once, when the class loads. Any failure is rethrown
    // unchecked, so the class fails to initialise and no stub can be built.
    try {
      secPgUtil =
        new SecurityPluginUtil(
          "[version 1.0 FCS]<!-- Copyright 2004 Sun Microsystems, Inc. All rights reserved. SUN PROPRIETARY/CONFIDENTIAL. Use is subject to license terms. --> <xwss:JAXRPCSecurity xmlns:xwss=\"http://java.sun.com/xml/ns/xwss/config\"> <xwss:Service> <xwss:SecurityConfiguration dumpMessages=\"true\"> <!-- Note that in the <Sign> operation, a Timestamp is exported in the security header and signed by default. <xwss:X509Token certificateAlias=\"xws-security-client\"/> --> <xwss:Sign> <xwss:X509Token certificateAlias=\"sample-signer\"/> </xwss:Sign> <!-- Signature requirement. No target is specified, hence the soap body is expected to be signed. Also, by default, a Timestamp is expected to be signed. --> <xwss:RequireSignature/> </xwss:SecurityConfiguration> </xwss:Service> <xwss:SecurityEnvironmentHandler> org.fendatix.griddles.jobrun.SecurityEnvironmentHandler </xwss:SecurityEnvironmentHandler> </xwss:JAXRPCSecurity>",
          "{http://com.test/wsdl/MyJobrun}JobrunIFPort",
          true);
    } catch (Exception e) {
      e.printStackTrace();
      throw new RuntimeException(e);
    }
  }
  private static final javax.xml.namespace.QName _portName =
    new javax.xml.namespace.QName(
      "http://com.test/wsdl/MyJobrun",
      "JobrunIFPort");
  /**
   * Stored on each request so that _readFirstBodyElement can choose the deserializer. It must
   * match the case label in that switch.
   */
  private static final int jobrun_OPCODE = 0;
  private static final javax.xml.namespace.QName ns1_jobrun_jobrun_QNAME =
    new QName("http://com.test/wsdl/MyJobrun", "jobrun");
  private static final javax.xml.namespace.QName ns1_jobrun_TYPE_QNAME =
    new QName("http://com.test/wsdl/MyJobrun", "jobrun");
  /**
   * Null until _initialize runs, so _initialize must complete before jobrun is called. The
   * response serializer follows the same rule.
   */
  private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myJobrunIF_jobrun_RequestStruct_SOAPSerializer;
  private static final javax.xml.namespace.QName ns1_jobrun_jobrunResponse_QName =
    new QName("http://com.test/wsdl/MyJobrun", "jobrunResponse");
  private static final javax.xml.namespace.QName ns1_jobrunResponse_TYPE_QNAME =
    new QName("http://com.test/wsdl/MyJobrun", "jobrunResponse");
  private com.sun.xml.rpc.encoding.CombinedSerializer ns1_myJobrunIF_jobrun_ResponseStruct_SOAPSerializer;
  private static final String[] myNamespace_declarations =
    new String[] { "ns0", "http://com.test/wsdl/MyJobrun", };
  private static final QName[] understoodHeaderNames = new QName[] { };
  public JobrunIF_Stub(HandlerChain handlerChain) {
    super(handlerChain);
    // jobrun sends to whatever this property holds at call time. It can be changed with
    // _setProperty after construction.
    _setProperty(ENDPOINT_ADDRESS_PROPERTY, "REPLACE_WITH_ACTUAL_URL");
  }
  public String jobrun(String string_1) throws java.rmi.RemoteException {
    // RemoteException passes through unchanged. JAXRPCException and other checked exceptions are
    // wrapped in RemoteException. Other runtime exceptions are rethrown as they are.
    try {
      // Each call gets its own state, so requests and responses are never shared between calls.
      StreamingSenderState _state = _start(_handlerChain);
      InternalSOAPMessage _request = _state.getRequest();
      _request.setOperationCode(jobrun_OPCODE);
      JobrunIF_jobrun_RequestStruct _myJobrunIF_jobrun_RequestStruct =
        new JobrunIF_jobrun_RequestStruct();
      _myJobrunIF_jobrun_RequestStruct.setString_1(string_1);
      SOAPBlockInfo _bodyBlock = new SOAPBlockInfo(ns1_jobrun_jobrun_QNAME);
      _bodyBlock.setValue(_myJobrunIF_jobrun_RequestStruct);
      _bodyBlock.setSerializer(ns1_myJobrunIF_jobrun_RequestStruct_SOAPSerializer);
      _request.setBody(_bodyBlock);
      // This operation sends an empty SOAPAction value.
      _state.getMessageContext().setProperty(
        "http.soap.action",
        "");
      _send((String) _getProperty(ENDPOINT_ADDRESS_PROPERTY), _state);
      JobrunIF_jobrun_ResponseStruct _myJobrunIF_jobrun_ResponseStruct =
        null;
      // The body holds either a SOAPDeserializationState or the struct itself. Both branches end
      // with the response struct.
      Object _responseObj = _state.getResponse().getBody().getValue();
      if (_responseObj instanceof SOAPDeserializationState) {
        _myJobrunIF_jobrun_ResponseStruct =
          (JobrunIF_jobrun_ResponseStruct) ((SOAPDeserializationState) _responseObj)
            .getInstance();
      } else {
        _myJobrunIF_jobrun_ResponseStruct =
          (JobrunIF_jobrun_ResponseStruct) _responseObj;
      }
      return _myJobrunIF_jobrun_ResponseStruct.getResult();
    } catch (RemoteException e) {
      throw e;
    } catch (JAXRPCException e) {
      throw new RemoteException(e.getMessage(), e);
    } catch (Exception e) {
      if (e instanceof RuntimeException)
        throw (RuntimeException) e;
      throw new RemoteException(e.getMessage(), e);
    }
  }
  /**
   * Dispatches on the opcode stored on the request, not on the response element. An unknown opcode
   * raises SenderException.
   */
  protected void _readFirstBodyElement(
    XMLReader bodyReader,
    SOAPDeserializationContext deserializationContext,
    StreamingSenderState state)
    throws Exception {
    int opcode = state.getRequest().getOperationCode();
    switch (opcode) {
      case jobrun_OPCODE :
        _deserialize_jobrun(bodyReader, deserializationContext, state);
        break;
      default :
        throw new SenderException(
          "sender.response.unrecognizedOperation",
          Integer.toString(opcode));
    }
  }
  /**
   * Stores the decoded struct as the response body, where jobrun reads it back after _send.
   */
  private void _deserialize_jobrun(
    XMLReader bodyReader,
    SOAPDeserializationContext deserializationContext,
    StreamingSenderState state)
    throws Exception {
    Object myJobrunIF_jobrun_ResponseStructObj =
      ns1_myJobrunIF_jobrun_ResponseStruct_SOAPSerializer.deserialize(
        ns1_jobrun_jobrunResponse_QName,
        bodyReader,
        deserializationContext);
    SOAPBlockInfo bodyBlock =
      new SOAPBlockInfo(ns1_jobrun_jobrunResponse_QName);
    bodyBlock.setValue(myJobrunIF_jobrun_ResponseStructObj);
    state.getResponse().setBody(bodyBlock);
  }
  public String _getDefaultEnvelopeEncodingStyle() {
    return "http://schemas.xmlsoap.org/soap/encoding/";
  }
  public String _getImplicitEnvelopeEncodingStyle() {
    return "";
  }
  public String _getEncodingStyle() {
    return "http://schemas.xmlsoap.org/soap/encoding/";
  }
  /**
   * The encoding is fixed to SOAP encoding, and any attempt to change it throws.
   */
  public void _setEncodingStyle(String encodingStyle) {
    throw new UnsupportedOperationException("cannot set encoding style");
  }
  protected String[] _getNamespaceDeclarations() {
    return myNamespace_declarations;
  }
  public QName[] _getUnderstoodHeaders() {
    return understoodHeaderNames;
  }
  /**
   * The must-understand check runs between prepareMessageForMUCheck and
   * restoreMessageAfterMUCheck, and that order must be kept. If the check throws, the restore step
   * does not run. Security processing of the response then runs before the base hook.
   */
  protected void _preHandlingHook(StreamingSenderState state)
    throws Exception {
    secPgUtil.prepareMessageForMUCheck(state.getResponse().getMessage());
    HandlerChainImpl handlerChain =
      (HandlerChainImpl) state.getHandlerChain();
    // With no handlers, no must-understand check is made.
    if (handlerChain != null && (!handlerChain.isEmpty())) {
      boolean allUnderstood =
        handlerChain.checkMustUnderstand(state.getMessageContext());
      if (!allUnderstood)
        throw new SOAPFaultException(
          SOAPConstants.FAULT_CODE_MUST_UNDERSTAND,
          "SOAP must understand error",
          _getActor(),
          null);
    }
    secPgUtil.restoreMessageAfterMUCheck(state.getResponse().getMessage());
    secPgUtil._preHandlingHook(state);
    super._preHandlingHook(state);
  }
  /**
   * The base hook runs first, then security processing of the outgoing request. Only the security
   * plugin's result is returned.
   */
  protected boolean _preRequestSendingHook(StreamingSenderState state)
    throws Exception {
    super._preRequestSendingHook(state);
    return secPgUtil._preRequestSendingHook(state);
  }
  /**
   * Looks up the request and response serializers under SOAP encoding by the same class and type
   * names that MyJobrun_SerializerRegistry registers. Class objects are cached in static fields on
   * first use.
   */
  public void _initialize(InternalTypeMappingRegistry registry)
    throws Exception {
    super._initialize(registry);
    ns1_myJobrunIF_jobrun_RequestStruct_SOAPSerializer =
      (CombinedSerializer) registry.getSerializer(
        "http://schemas.xmlsoap.org/soap/encoding/",
        requestStructClass
          == null
            ? (requestStructClass =
              classForName(
                "org.fendatix.griddles.jobrun.JobrunIF_jobrun_RequestStruct"))
            : requestStructClass,
        ns1_jobrun_TYPE_QNAME);
    ns1_myJobrunIF_jobrun_ResponseStruct_SOAPSerializer =
      (CombinedSerializer) registry.getSerializer(
        "http://schemas.xmlsoap.org/soap/encoding/",
        responseStructClass
          == null
            ? (responseStructClass =
              classForName(
                "org.fendatix.griddles.jobrun.JobrunIF_jobrun_ResponseStruct"))
            : responseStructClass,
        ns1_jobrunResponse_TYPE_QNAME);
  }
  static Class requestStructClass;
  static Class responseStructClass;
  /**
   * Turns a missing class into NoClassDefFoundError with the original cause attached, so callers
   * handle no checked exception.
   */
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
