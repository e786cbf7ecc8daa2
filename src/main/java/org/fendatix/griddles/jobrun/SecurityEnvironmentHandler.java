package org.fendatix.griddles.jobrun;

import com.sun.xml.wss.impl.callback.CertificateValidationCallback;
import com.sun.xml.wss.impl.callback.SignatureKeyCallback;

import java.io.IOException;
import java.io.InputStream;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.Security;
import java.security.cert.X509Certificate;

import javax.security.auth.callback.Callback;
import javax.security.auth.callback.CallbackHandler;
import javax.security.auth.callback.UnsupportedCallbackException;

/**
 * The security environment named in JobrunIF_Stub's configuration. It gives the private key and
 * certificate of an alias in keystore.p12 for signing, and trusts a received certificate only if
 * that key store holds it. Every other callback is refused.
 */
public class SecurityEnvironmentHandler implements CallbackHandler {
  private static final char[] keyStorePassword = "changeit".toCharArray();
  static {
    // XWS-Security signs with rsa-sha1 and sha1 digests, which the JDK's secure validation forbids.
    String policy = Security.getProperty("jdk.xml.dsig.secureValidationPolicy");
    Security.setProperty(
      "jdk.xml.dsig.secureValidationPolicy",
      policy.replaceAll("disallowAlg http://www.w3.org/2000/09/xmldsig#(rsa-)?sha1,\\s*", ""));
  }
  private KeyStore keyStore;
  public SecurityEnvironmentHandler() {
  }
  /**
   * Loaded on the first callback, so that a missing key store fails a call and not the stub class.
   */
  private synchronized KeyStore getKeyStore() throws Exception {
    if (keyStore == null) {
      KeyStore store = KeyStore.getInstance("PKCS12");
      try (InputStream in = getClass().getResourceAsStream("keystore.p12")) {
        store.load(in, keyStorePassword);
      }
      keyStore = store;
    }
    return keyStore;
  }
  public void handle(Callback[] callbacks)
    throws IOException, UnsupportedCallbackException {
    for (Callback callback : callbacks) {
      if (callback instanceof SignatureKeyCallback
        && ((SignatureKeyCallback) callback).getRequest()
          instanceof SignatureKeyCallback.AliasPrivKeyCertRequest) {
        SignatureKeyCallback.AliasPrivKeyCertRequest request =
          (SignatureKeyCallback.AliasPrivKeyCertRequest) ((SignatureKeyCallback) callback).getRequest();
        try {
          KeyStore store = getKeyStore();
          request.setPrivateKey(
            (PrivateKey) store.getKey(request.getAlias(), keyStorePassword));
          request.setX509Certificate(
            (X509Certificate) store.getCertificate(request.getAlias()));
        } catch (Exception e) {
          throw new IOException("no key for alias " + request.getAlias(), e);
        }
      } else if (callback instanceof CertificateValidationCallback) {
        ((CertificateValidationCallback) callback).setValidator(
          new CertificateValidationCallback.CertificateValidator() {
            public boolean validate(X509Certificate certificate) {
              try {
                certificate.checkValidity();
                return getKeyStore().getCertificateAlias(certificate) != null;
              } catch (Exception e) {
                return false;
              }
            }
          });
      } else {
        throw new UnsupportedCallbackException(callback);
      }
    }
  }
}
