package org.fendatix.griddles.jobrun;

/**
 * Holds the single jobrun argument as it is written in the request body.
 */
public class JobrunIF_jobrun_RequestStruct {
  protected String string_1;
  public JobrunIF_jobrun_RequestStruct() {
  }
  public JobrunIF_jobrun_RequestStruct(String string_1) {
    this.string_1 = string_1;
  }
  public java.lang.String getString_1() {
    return string_1;
  }
  public void setString_1(java.lang.String string_1) {
    this.string_1 = string_1;
  }
}
