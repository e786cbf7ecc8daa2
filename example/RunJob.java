import javax.xml.rpc.Stub;

import org.fendatix.griddles.jobrun.JobrunIF;
import org.fendatix.griddles.jobrun.MyJobrun_Impl;

/**
 * Example caller: RunJob URL COMMAND... runs the command through the MyJobrun service at URL and
 * prints what jobrun returns.
 */
public class RunJob {
  public static void main(String[] args) throws Exception {
    JobrunIF port = new MyJobrun_Impl().getJobrunIFPort();
    ((Stub) port)._setProperty(Stub.ENDPOINT_ADDRESS_PROPERTY, args[0]);
    String command = String.join(" ", java.util.Arrays.copyOfRange(args, 1, args.length));
    System.out.print(port.jobrun(command));
  }
}
