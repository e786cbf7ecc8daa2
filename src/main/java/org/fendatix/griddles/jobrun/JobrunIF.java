package org.fendatix.griddles.jobrun;

import java.rmi.Remote;
import java.rmi.RemoteException;

public interface JobrunIF extends Remote {
  /**
   * The one remote operation. Any transport or SOAP failure reaches the caller as RemoteException.
   */
  public String jobrun(String string_1) throws RemoteException;
}
