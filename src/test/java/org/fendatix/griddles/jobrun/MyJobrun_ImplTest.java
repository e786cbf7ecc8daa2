package org.fendatix.griddles.jobrun;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import javax.xml.namespace.QName;
import javax.xml.rpc.ServiceException;

import org.junit.Test;

public class MyJobrun_ImplTest {
  @Test
  public void eachGetPortGivesANewStubAndOtherInterfacesAreRefused() throws Exception {
    MyJobrun_Impl service = new MyJobrun_Impl();
    QName port = new QName("http://com.test/wsdl/MyJobrun", "JobrunIFPort");
    Object first = service.getJobrunIFPort();
    assertTrue(first instanceof JobrunIF_Stub);
    assertTrue(service.getPort(JobrunIF.class) instanceof JobrunIF_Stub);
    assertTrue(service.getPort(port, JobrunIF.class) instanceof JobrunIF_Stub);
    assertNotSame(first, service.getJobrunIFPort());
    try {
      service.getPort(Runnable.class);
      throw new AssertionError("a port for another interface");
    } catch (ServiceException expected) {
    }
  }
}
