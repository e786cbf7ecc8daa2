package org.fendatix.griddles.jobrun;

import com.sun.xml.rpc.client.BasicService;
import com.sun.xml.rpc.client.HandlerChainImpl;
import com.sun.xml.rpc.client.ServiceExceptionImpl;
import com.sun.xml.rpc.util.exception.LocalizableExceptionAdapter;

import javax.xml.namespace.QName;
import javax.xml.rpc.JAXRPCException;
import javax.xml.rpc.ServiceException;

public class MyJobrun_Impl extends BasicService implements MyJobrun {
  private static final QName serviceName =
    new QName("http://com.test/wsdl/MyJobrun", "MyJobrun");
  private static final QName ns1_JobrunIFPort_QNAME =
    new QName("http://com.test/wsdl/MyJobrun", "JobrunIFPort");
  /**
   * Resolved once, at class initialisation. Both getPort overloads compare against it to recognise
   * requests for JobrunIF.
   */
  private static final Class jobrunIF_PortClass =
    MyJobrun_Impl.jobrunIFClass == null
      ? (MyJobrun_Impl.jobrunIFClass =
        classForName("org.fendatix.griddles.jobrun.JobrunIF"))
      : MyJobrun_Impl.jobrunIFClass;
  public MyJobrun_Impl() {
    super(
      serviceName,
      new QName[] { ns1_JobrunIFPort_QNAME },
      new MyJobrun_SerializerRegistry().getRegistry());
  }
  /**
   * Only the JobrunIFPort name paired with JobrunIF is handled here. Any other pair falls back to
   * BasicService. Failures while building the stub become ServiceException.
   */
  public java.rmi.Remote getPort(QName portName, Class serviceDefInterface)
    throws javax.xml.rpc.ServiceException {
    try {
      if (((portName.equals(ns1_JobrunIFPort_QNAME))
        && (serviceDefInterface.equals(jobrunIF_PortClass)))) {
        return getJobrunIFPort();
      }
    } catch (Exception e) {
      throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(e));
    }
    return super.getPort(portName, serviceDefInterface);
  }
  /**
   * Any request for JobrunIF gets a new stub, whatever port is wanted. Other interfaces fall back
   * to BasicService.
   */
  public java.rmi.Remote getPort(Class serviceDefInterface)
    throws ServiceException {
    try {
      if ((serviceDefInterface.equals(jobrunIF_PortClass))) {
        return getJobrunIFPort();
      }
    } catch (Exception e) {
      throw new ServiceExceptionImpl(new LocalizableExceptionAdapter(e));
    }
    return super.getPort(serviceDefInterface);
  }
  /**
   * Builds a new handler chain, with no roles, and a new stub on each call. The stub is returned
   * only after _initialize succeeds. Checked failures are wrapped in JAXRPCException.
   */
  public JobrunIF getJobrunIFPort() {
    String[] roles = new String[] {
    };
    HandlerChainImpl handlerChain =
      new HandlerChainImpl(
        getHandlerRegistry().getHandlerChain(ns1_JobrunIFPort_QNAME));
    handlerChain.setRoles(roles);
    JobrunIF_Stub stub = new JobrunIF_Stub(handlerChain);
    try {
      stub._initialize(super.internalTypeRegistry);
    } catch (JAXRPCException e) {
      throw e;
    } catch (Exception e) {
      throw new JAXRPCException(e.getMessage(), e);
    }
    return stub;
  }
  static Class jobrunIFClass;
  static Class classForName(String className) {
    try {
      return Class.forName(className);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
