package org.fendatix.griddles.jobrun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.rmi.RemoteException;
import java.util.function.UnaryOperator;

import javax.xml.rpc.Stub;
import javax.xml.rpc.soap.SOAPFaultException;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

public class JobrunIF_StubTest {
  private static HttpServer server;

  @BeforeClass
  public static void startServer() throws Exception {
    server = MyJobrunServer.start(0);
  }

  @AfterClass
  public static void stopServer() {
    server.stop(0);
  }

  private static JobrunIF port(int serverPort) {
    JobrunIF port = new MyJobrun_Impl().getJobrunIFPort();
    ((Stub) port)._setProperty(
      Stub.ENDPOINT_ADDRESS_PROPERTY,
      "http://127.0.0.1:" + serverPort + "/");
    return port;
  }

  /** A server that relays each request to the stand-in and changes its answer on the way back. */
  private static HttpServer relay(UnaryOperator<String> change) throws Exception {
    HttpServer relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    relay.createContext("/", exchange -> {
      HttpURLConnection connection =
        (HttpURLConnection) new URL("http://127.0.0.1:" + server.getAddress().getPort() + "/")
          .openConnection();
      connection.setDoOutput(true);
      connection.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
      try (OutputStream out = connection.getOutputStream()) {
        exchange.getRequestBody().transferTo(out);
      }
      String answer;
      try (InputStream in = connection.getInputStream()) {
        answer = change.apply(new String(in.readAllBytes(), StandardCharsets.UTF_8));
      }
      exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
      exchange.sendResponseHeaders(200, 0);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(answer.getBytes(StandardCharsets.UTF_8));
      }
    });
    relay.start();
    return relay;
  }

  private static void assertRefused(UnaryOperator<String> change) throws Exception {
    HttpServer relay = relay(change);
    try {
      port(relay.getAddress().getPort()).jobrun("echo hello");
      fail("an answer without a valid signature was accepted");
    } catch (SOAPFaultException expected) {
    } finally {
      relay.stop(0);
    }
  }

  @Test
  public void jobrunReturnsTheOutputOfTheCommand() throws Exception {
    assertEquals(
      "hello grid\n",
      port(server.getAddress().getPort()).jobrun("echo hello grid; echo noise >&2"));
  }

  @Test
  public void jobrunWithNoServerThrowsRemoteException() throws Exception {
    int freePort;
    try (ServerSocket socket = new ServerSocket(0)) {
      freePort = socket.getLocalPort();
    }
    try {
      port(freePort).jobrun("echo hello");
      fail("no server answered");
    } catch (RemoteException expected) {
    }
  }

  @Test
  public void answersWithoutAValidSignatureAreRefused() throws Exception {
    assertRefused(signed -> "<env:Envelope xmlns:env=\"http://schemas.xmlsoap.org/soap/envelope/\">"
      + "<env:Body><ns0:jobrunResponse xmlns:ns0=\"http://com.test/wsdl/MyJobrun\""
      + " env:encodingStyle=\"http://schemas.xmlsoap.org/soap/encoding/\">"
      + "<result>hello\n</result></ns0:jobrunResponse></env:Body></env:Envelope>");
    assertRefused(signed -> signed.replace("<result>hello", "<result>bye"));
  }
}
