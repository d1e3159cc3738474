/*
 * Abstract check of a hostname's certificate list that may throw SSLPeerUnverifiedException.
 */
package app.net.tls;

import java.util.List;

import javax.net.ssl.SSLPeerUnverifiedException;

public abstract class CertificateVerifier {

    public abstract List verifyChain(String hostname,
        List certs) throws SSLPeerUnverifiedException;
}
