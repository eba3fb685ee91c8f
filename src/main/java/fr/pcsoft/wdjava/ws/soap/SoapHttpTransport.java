/*
 * Sends SOAP requests over HTTP via the ksoap2 HttpTransportSE base, using the application's
 * timeout and user agent. send passes a SoapRequest to call, which sets a UTF-8 XML declaration,
 * and maps its failures to an error report or a WSException. The connection is created once and
 * configured from the SSL flags, so the flags must be set before the first request.
 */
package fr.pcsoft.wdjava.ws.soap;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.RuntimeSettings;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.net.http.HttpUtils;
import fr.pcsoft.wdjava.ws.WSException;

import java.io.IOException;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.ksoap2.transport.ServiceConnection;
import org.xmlpull.v1.XmlPullParserException;

public class SoapHttpTransport extends HttpTransportSE {
	/**
	 * Stays null until getServiceConnection first runs, then is reused for every later request;
	 * getConnection returns null before that.
	 */
	private ServiceConnection serviceConnection = null;
	private int sslFlags = 0;

	public SoapHttpTransport(String _url) {
		super(_url,HttpUtils.getTimeout());

		setUserAgent(AppContext.getInstance().getUserAgent());
	}

	public final void setSslFlags(int _sslFlags) {
		sslFlags = _sslFlags;
	}

	public final ServiceConnection getConnection() {
		return serviceConnection;
	}

	/**
	 * A response parse failure is only reported, so send then returns normally; an I/O failure
	 * becomes a WSException. The request dump is logged in both cases when the DEBUG setting
	 * log.soap is true.
	 */
	public void send(SoapRequest _request) throws WSException {
		try {
			call(_request.getEndpointUrl(),_request.getEnvelope(),_request.getHeaders());
		} catch(XmlPullParserException _e) {
			WDErreurManager.reportError(_e.getMessage(),new String[] {Messages.getErrorMessage("#ERREUR_EXEC_REQUETE_SOAP")});
		} catch(IOException _e) {
			throw new WSException(Messages.getErrorMessage("#MESSAGE_ERREUR_SERVEUR",_e.getMessage()));
		} finally {
			if(RuntimeSettings.getBoolean(RuntimeSettings.Category.DEBUG,"log.soap",false))
				PlatformUtils.logDebug(requestDump);
		}
	}

	@Override
	public List call(String _endpointUrl,SoapEnvelope _envelope,List _headers) throws IOException,XmlPullParserException {
		try {
			// Déclaration XML avec l'encodage UTF-8
			setXmlVersionTag(StringUtils.formatMessage("<?xml version=\"1.0\" encoding=\"%1\"?>",new String[] {"UTF-8"}));
			// An empty string is passed on as null rather than as "".
			return super.call(StringUtils.isNullOrEmpty(_endpointUrl) ? null : _endpointUrl,_envelope,_headers);
		} catch(NullPointerException _ex) {
			throw new IOException(Messages.getErrorMessage("#CONNEXION_URL_IMPOSSIBLE",getPath()));
		}
	}

	@Override
	protected ServiceConnection getServiceConnection() throws IOException {
		// The SSL setup runs only when the connection is first created, so changing sslFlags
		// afterwards does not reach this connection.
		if(serviceConnection==null) {
			serviceConnection = super.getServiceConnection();

			// Examples: 2 sets only the hostname verifier, 3 sets it plus the socket factory, 1
			// sets only the factory; zero or negative flags change nothing.
			if(sslFlags>0) {
				if((sslFlags & 2)>0)
					serviceConnection.setHostnameVerifier(HttpUtils.getHostnameVerifier());

				// Le flag 2 seul ne change pas la fabrique de sockets SSL
				if(sslFlags!=2)
					serviceConnection.setSSLSocketFactory(HttpUtils.getSSLSocketFactory(sslFlags));
			}
		}

		return serviceConnection;
	}
}
