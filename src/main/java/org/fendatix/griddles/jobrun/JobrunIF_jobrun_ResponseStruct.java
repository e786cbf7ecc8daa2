package org.fendatix.griddles.jobrun;

/**
 * Holds the jobrun result as it is read from the response body.
 */
public class JobrunIF_jobrun_ResponseStruct {
  protected String result;
  public JobrunIF_jobrun_ResponseStruct() {
  }
  public JobrunIF_jobrun_ResponseStruct(String result) {
    this.result = result;
  }
  public java.lang.String getResult() {
    return result;
  }
  public void setResult(java.lang.String result) {
    this.result = result;
  }
}
