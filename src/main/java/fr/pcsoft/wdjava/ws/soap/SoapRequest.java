/*
 * Prepares a ksoap2 envelope for one WSDL operation and keeps what is needed to send it: the SOAP
 * action string, the envelope with an empty body object named after the operation, and optional
 * credentials. The constructor first checks the platform version and raises an error through
 * WDErreurManager when it is too low. It then derives the names from the operation and builds the
 * envelope. getHeaders turns the credentials into an Authorization header only when one is
 * present.
 */
package fr.pcsoft.wdjava.ws.soap;

import annotation.AndroidSdkVersions;
import fr.pcsoft.wdjava.core.application.ApplicationPlatform;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.net.HttpAuth;
import fr.pcsoft.wdjava.ws.wsdl.WsdlBinding;
import fr.pcsoft.wdjava.ws.wsdl.WsdlOperation;
import app.soap.marshal.Base64Marshal;
import app.soap.marshal.DateTimeMarshal;
import app.soap.marshal.DurationMarshal;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.ksoap2.HeaderProperty;
import org.ksoap2.serialization.KvmSerializable;
import org.ksoap2.serialization.Marshal;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.xmlpull.v1.XmlSerializer;

/**
 * @description
 * <p>
 * Cette classe gere les appel SOAP sur un service web.<br>
 * Elle fonctionne de la facon suivante :
 * <ul>
 * <li>instanciation avec les infos de l'operation</li>
 * </ul>
 * <p>
 */
public class SoapRequest {
  /**
   * Single instances shared by all requests; each init registers all three on its own new
   * envelope.
   */
  private static final DateTimeMarshal marshalFirst=new DateTimeMarshal();
  private static final Base64Marshal marshalSecond=new Base64Marshal();
  private static final DurationMarshal marshalThird=new DurationMarshal();
	
	private String endpointUrl;
	private String baseUrl;
  private String username=null;
  private String password=null;
	private SoapSerializationEnvelope envelope;
	public enum SoapVersion {VERSION_10,VERSION_11,VERSION_12}
	
	/**
	 * ce constructeur construit un appel SOAP pour une operation d'un service web
	 * 
	 * @param operation
	 * @param username
	 * @param password
	 */
	public SoapRequest(WsdlOperation operation,String username,String password) {
	  init(operation);
	  this.username=username;
	  this.password=password;
	}
	private final void init(WsdlOperation operation) {
		// version minimale requise hors Android
		if (PlatformUtils.getPlatform()!=ApplicationPlatform.ANDROID && !PlatformUtils.isVersionAtLeast(160)) {
			WDErreurManager.raiseError(Messages.getErrorMessage("#VERSION_INCOMPATIBLE_JAVA_WS", new String[0])); //$NON-NLS-1$
		}
		if (PlatformUtils.getPlatform()==ApplicationPlatform.ANDROID && !PlatformUtils.isVersionAtLeast(AndroidSdkVersions.ErrorInfo.FROYO.getLevel())) { 
      WDErreurManager.raiseError(Messages.getErrorMessage("#VERSION_INCOMPATIBLE_ANDROID_WS", new String[0]));  //$NON-NLS-1$
    }
		baseUrl=operation.getService().getPort().getDefinitions().getTargetNamespace();
		// The operation's SOAP action is used when present. Otherwise the target namespace and the
		// operation name are joined with a slash unless the namespace already ends with one, so
		// "urn:calc" and "Add" give "urn:calc/Add".
		endpointUrl = operation.getSoapAction();
		if( endpointUrl == null ) {
			// par defaut le endPoint est le nom de la methode
			this.endpointUrl = baseUrl + (baseUrl.endsWith("/") ? "" : "/") + operation.getName(); //$NON-NLS-1$ //$NON-NLS-2$ 
		}
		// 110 and 120 are the ksoap2 envelope versions for SOAP 1.1 and 1.2. Any binding other
		// than VERSION_12, VERSION_10 included, gets 1.1.
		int soap11EnvVersion=110;
		boolean istSoap12Version=operation.getBinding().getSoapVersion()==SoapVersion.VERSION_12;
		int envVersion=istSoap12Version ? 120 : soap11EnvVersion;
		// Document-style bindings get an envelope subclass that writes the body object's content
		// through writeObjectBody. RPC style uses the plain envelope.
		this.envelope = operation.getBindingStyle()==WsdlBinding.BindingStyle.DOCUMENT ? new SoapSerializationEnvelope( envVersion ) {
			// en style document, on ecrit directement le contenu du corps
			@Override
			public void writeBody(XmlSerializer serializer) throws IOException {
				// When ksoap2 has a marshal for the body (fourth entry of getInfo), the marshal
				// writes it. Otherwise SoapObject and other KvmSerializable bodies write their
				// properties, and any other body throws.
				Object marshal=getInfo(null, this.bodyOut)[3];
				if (marshal!=null) {
					((Marshal) marshal).writeInstance(serializer, this.bodyOut);
				} else {
					Object bodyOut=this.bodyOut;
					if (bodyOut instanceof SoapObject) {
						writeObjectBody(serializer, (SoapObject) bodyOut);
					} else {
						if (!(bodyOut instanceof KvmSerializable)) {
							throw new RuntimeException("Cannot serialize: " + this.bodyOut); //$NON-NLS-1$
						}
						writeObjectBody(serializer, (KvmSerializable) bodyOut);
					}
				}
			}
		} : new SoapSerializationEnvelope( envVersion );

		
		marshalFirst.register(envelope);
		marshalSecond.register(envelope);
		marshalThird.register(envelope);

		// The request element uses the target namespace and the operation name.
		SoapObject request = new SoapObject( baseUrl , operation.getName() );
		envelope.setOutputSoapObject( request );
		// si c'est un service .asmx, on est en dotNet
		if( operation.getDocument().getName().indexOf(".asmx") > 0 ) { //$NON-NLS-1$
			envelope.dotNet = true;
		}
		// With implicitTypes, ksoap2 leaves out the type attributes it would otherwise write for
		// objects.
		envelope.implicitTypes = true;
	}

  public final String getEndpointUrl() {
		return this.endpointUrl;
	}

	public final SoapSerializationEnvelope getEnvelope() {
		return this.envelope;
	}
	
	public final SoapObject getBodyObject() {
		// The cast holds for the SoapObject set by init, as long as bodyOut has not been replaced
		// through the envelope.
		return (SoapObject) envelope.bodyOut;
	}
	
	
	
	public final List<HeaderProperty> getHeaders() {
	  // A header is built when either the username or the password is non-null and non-empty.
	  // Otherwise null is returned, not an empty list.
	  if (username!=null && !username.equals("") || (password!=null && !password.equals(""))) {  //$NON-NLS-1$//$NON-NLS-2$
	    List<HeaderProperty> list=new ArrayList<HeaderProperty>(1);
	    list.add(new HeaderProperty("Authorization",HttpAuth.encodeBasic(username, password)));  //$NON-NLS-1$
	    return list;
	  }
	  return null;
	}
	
}
