package org.fendatix.griddles.jobrun;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.xml.wss.ProcessingContext;
import com.sun.xml.wss.XWSSProcessor;
import com.sun.xml.wss.XWSSProcessorFactory;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import javax.xml.namespace.QName;
import javax.xml.soap.MessageFactory;
import javax.xml.soap.MimeHeaders;
import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPMessage;

/**
 * Stand-in for the MyJobrun server, which is the grid's job server and is not rebuilt here. It
 * listens on 127.0.0.1 at the port it is given, verifies the signed request with XWS-Security
 * (refusing one without a valid signature with a SOAP fault), runs string_1 with /bin/sh -c on
 * this machine and answers a signed rpc/encoded jobrunResponse whose result is the command's
 * standard output. Keys and trust come from SecurityEnvironmentHandler and its key store.
 */
public class MyJobrunServer {
  private static final String securityConfig =
    "<xwss:SecurityConfiguration xmlns:xwss=\"http://java.sun.com/xml/ns/xwss/config\">"
      + "<xwss:Sign><xwss:X509Token certificateAlias=\"sample-signer\"/></xwss:Sign>"
      + "<xwss:RequireSignature/></xwss:SecurityConfiguration>";

  public static HttpServer start(int port) throws Exception {
    XWSSProcessor processor =
      XWSSProcessorFactory.newInstance().createProcessorForSecurityConfiguration(
        new ByteArrayInputStream(securityConfig.getBytes(StandardCharsets.UTF_8)),
        new SecurityEnvironmentHandler());
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
    server.createContext("/", exchange -> answer(processor, exchange));
    server.start();
    return server;
  }

  private static void answer(XWSSProcessor processor, HttpExchange exchange) {
    try {
      MessageFactory factory = MessageFactory.newInstance();
      MimeHeaders headers = new MimeHeaders();
      headers.addHeader("Content-Type", exchange.getRequestHeaders().getFirst("Content-Type"));
      SOAPMessage request = factory.createMessage(headers, exchange.getRequestBody());
      SOAPMessage response = factory.createMessage();
      int status = 200;
      try {
        request = processor.verifyInboundMessage(processor.createProcessingContext(request));
        String command =
          request.getSOAPBody().getElementsByTagName("string_1").item(0).getTextContent();
        SOAPElement struct =
          response.getSOAPBody().addChildElement(
            "jobrunResponse", "ns0", "http://com.test/wsdl/MyJobrun");
        struct.setEncodingStyle("http://schemas.xmlsoap.org/soap/encoding/");
        struct.addChildElement("result").addTextNode(run(command));
        ProcessingContext context = processor.createProcessingContext(response);
        response = processor.secureOutboundMessage(context);
      } catch (com.sun.xml.wss.XWSSecurityException e) {
        status = 500;
        response.getSOAPBody().addFault(
          new QName("http://schemas.xmlsoap.org/soap/envelope/", "Client"),
          String.valueOf(e.getMessage()));
      }
      exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
      exchange.sendResponseHeaders(status, 0);
      try (OutputStream out = exchange.getResponseBody()) {
        response.writeTo(out);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      exchange.close();
    }
  }

  private static String run(String command) throws Exception {
    Process process =
      new ProcessBuilder("/bin/sh", "-c", command)
        .redirectError(ProcessBuilder.Redirect.DISCARD)
        .start();
    try (InputStream in = process.getInputStream()) {
      String output = new String(in.readAllBytes(), StandardCharsets.UTF_8);
      process.waitFor();
      return output;
    }
  }

  public static void main(String[] args) throws Exception {
    start(Integer.parseInt(args[0]));
    System.out.println("MyJobrun stand-in listening on http://127.0.0.1:" + args[0] + "/");
  }
}
