package org.fendatix.griddles.jobrun;

import javax.xml.rpc.Service;
import javax.xml.rpc.ServiceException;

public interface MyJobrun extends Service {
  /**
   * The implementation builds and initialises a new stub on every call.
   */
  public JobrunIF getJobrunIFPort() throws ServiceException;
}
