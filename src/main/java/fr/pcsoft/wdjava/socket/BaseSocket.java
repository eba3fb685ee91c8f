package fr.pcsoft.wdjava.socket;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.SocketException;

 /**
  * Implements the four framing modes over the subclass streams. Subclasses supply the streams, the
  * validity check and the read timeout.
  */
 public abstract class BaseSocket
	implements SocketConnection
{
	/**
	 * Taille du buffer de lecture interne
	 */
	private final static int BUFFER_SIZE = 4096;
	 
	// variables membres
	protected int mode = 1;
	/**
	 * Default marker, used until setMode replaces it. Mode 1 is the default and does not use it.
	 */
	protected byte[] marker = fr.pcsoft.wdjava.core.ErrorCodes.toBytes("<EOF>");
	protected InputStream input = null;
	protected OutputStream output = null;

	
	/**
	 * Cette méthode implémente l'algorithme de lecture d'un flux avec détection d'un marqueur de fin
	 * 
	 * @param p_bLectureJusqueFinFlux true pour lire via un flux bufferisé temporaire (les données reçues après le marqueur sont signalées)
	 * @return tableau de byte correspondant aux données lues
	 * @throws IOException
	 */
	private byte[] readUntilMarker( boolean p_bLectureJusqueFinFlux  )
		throws IOException
	{
		// cas du flux d'entrée "infini" => on lit les données jusqu'à trouver le marqueur de fin (ou jusqu'à la fermeture du flux entrant)
		java.io.InputStream inputStream = getInputStream();
		
		if( inputStream == null )
		{
			throw new SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_INVALIDE"));
		}
		
		InputStream finalInputStream;
	
		// Mode 0 wraps the stream in a temporary buffer each call. Bytes it reads ahead past the
		// marker are reported and then dropped with the wrapper.
		if( p_bLectureJusqueFinFlux )
		{
			finalInputStream = new BufferedInputStream(inputStream);
		}
		else if( inputStream instanceof BufferedInputStream )
		{
			finalInputStream = (BufferedInputStream)inputStream;
		}
		else
		{
			// Mode 2 keeps the buffered wrapper in input, so bytes read past the marker stay
			// available to the next read.
			finalInputStream = new BufferedInputStream(inputStream);
			input = finalInputStream;
		}
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		
		try
		{
			int nbOctetsLus;
			
			final int itailleBuffer = BUFFER_SIZE;
			byte[] buf = new byte[itailleBuffer];
	
			final byte[] tbMarqueurFin = marker;
			int ipos = 0;
			int nOctetLu;
			int posDebutMarqueur = 0;
			byte[] tbTemp = null;
			// Matching works byte by byte against the marker. A mismatch restarts at the first
			// marker byte, and the mismatching byte is tested again as a possible marker
			// start.
			int octetATrouver = tbMarqueurFin[0];
			
			boolean bTousOctetsTrouves = false;
			// on marque l'enplacement courant de la lecture du flux
			finalInputStream.mark( itailleBuffer );
			loopLecture: while( true )
			{
				nbOctetsLus = finalInputStream.read(buf, 0, itailleBuffer);
				if( nbOctetsLus >= 0 )
				{
					for( nOctetLu = 0; nOctetLu < nbOctetsLus; nOctetLu++ )
					{
						if( buf[nOctetLu] == octetATrouver )
						{
							// On a trouvé un octet correspondant  dans le tableau de caractères envoyé
							ipos++;
							// Si la taille du marqueur n'a pas été atteint, on passe à l'octet suivant dans le marqueur
							if( ipos < tbMarqueurFin.length )
							{
								// on définit le prochain caractère servant de marqueur
								octetATrouver = tbMarqueurFin[ipos];
							}
							else
							{
								// On a trouvé l'ensemble des caractères du marqueur
								bTousOctetsTrouves = true;
								
								// Only when bytes follow the marker in this block. reset goes back
								// to the mark set before this read, and skip moves past the bytes
								// up to the end of the marker.
								if( nOctetLu < (nbOctetsLus -1) )
								{
									// Il reste des données non traitées => on les remet dans le flux
									// auquel cas il faut remettre le pointeur du flux au niveau du caractère détecté
									// et en placer un nouveau juste au-dessus du marqueur
									// Avec InputStream, on ne peut pas remettre les données dans le flux => 2 solutions :
									// - utiliser un PushbackInputStream
									// - ou tout relire
									// En utilisant une lecture bufferisée en entrée, on indique avec mark l'emplacement
									// de départ de la lecture (emplacement juste après le dernier marqueur trouvé)
									// et reset le flux entrant remet automatiquement la l'index du flux à l'emplacement
									// juste après le dernier 
									if( p_bLectureJusqueFinFlux )
									{
										//=> on efface les données en trop
										byte[] tbDonneesRecue = new byte[nbOctetsLus];
										System.arraycopy(buf, 0, tbDonneesRecue, 0, nbOctetsLus);
										
										WDErreurManager.reportError(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_LIT_MARQUEUR_FIN", fr.pcsoft.wdjava.core.ErrorCodes.toHexString(tbDonneesRecue)));
									}
									
									// Relies on mark(4096) covering the whole block just read,
									// because a read never returns more than 4096 bytes.
									finalInputStream.reset();
									// On saute les données déjà traitées
									finalInputStream.skip(nOctetLu + 1);
								}
								break;
							}
						}
						else
						{
							if( ipos > 0 )
							{
								// The marker prefix held back from the previous block was not a
								// marker after all, so it is restored into the output.
								if( tbTemp != null )
								{
									baos.write( tbTemp );
									tbTemp = null;
								}
								
								ipos = 0;
								octetATrouver = tbMarqueurFin[0];
								// on reteste l'octet courant comme début possible du marqueur
								nOctetLu--;
							}
						}
					}
					// on marque l'endroit où s'arrête le flux de données reçu pour le calcul du prochain marqueur
					finalInputStream.mark( itailleBuffer );
					// Start of the marker in buf. Example: a 5-byte marker ending at index 9 gives
					// 9 - 5 + 1 = 5, and bytes 0 to 4 are kept. A marker split across blocks gives
					// a negative value, clamped to 0 below.
					posDebutMarqueur = nOctetLu -ipos + 1;
					
					if( bTousOctetsTrouves )
					{
						// On a tout trouvé
						// => on renvoie les données qui se trouvent avant le marqueur de fin
						baos.write(buf, 0, Math.max(0, posDebutMarqueur) );
						break loopLecture;
					}
					else
					{
						if( ipos > 0 )
						{
							// Le marqueur n'a pas encore été trouvé => on extrait le début du marqueur trouvé
							// qui sert pour la prochaine boucle
							tbTemp = new byte[ipos];
							System.arraycopy(tbMarqueurFin, 0, tbTemp, 0, ipos);
						}
						// marqueur de fin non trouvé dans ce bloc => on ajoute le bloc sans le début de marqueur éventuel
						baos.write(buf, 0, Math.max(0, nbOctetsLus-ipos) );
					}
				}
				else
				{
					// Il n'y a plus de données à traiter
					break;
				}
			}
	
			return baos.toByteArray();
		}
		finally
		{
			// fermeture du flux
			baos.close();
		}
	}
	
	/**
	 * Lecture d'un bloc de données dans le flux avec un nombre d'octets à lire déterminer
	 * @param p_lNbOctets nombre d'octets maximum à lire
	 * @return tableau de byte correspondant aux données lues
	 * @throws IOException
	 */
	private byte[] readChunk( int p_lNbOctets )
		throws IOException
	{
		// A count of zero or less returns null without reading.
		if( p_lNbOctets <= 0 )
		{
			return null;
		}
		
		java.io.InputStream inputStream = getInputStream();
		
		if( inputStream == null )
		{
			throw new SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_INVALIDE"));
		}

		byte[] tbDonneesRecue = new byte[p_lNbOctets];
		// A single read call, so it may return fewer bytes than asked for. The array is trimmed to
		// the count actually read. Null means end of stream.
		int nbOctetsLus = inputStream.read( tbDonneesRecue, 0, p_lNbOctets );
		if( nbOctetsLus >= 0 )
		{
			if( nbOctetsLus < p_lNbOctets )
			{
				byte[] abValeur = new byte[nbOctetsLus];
				System.arraycopy(tbDonneesRecue, 0, abValeur, 0, nbOctetsLus);
				return abValeur;
			}
			else
			{
				return tbDonneesRecue;
			}
		}
		else
		{
			return null;
		}
	}
	
	/**
	 * Lecture d'un bloc de données précédé d'une ligne indiquant sa taille
	 * @return tableau de byte correspondant aux données lues
	 */
	private byte[] readLengthPrefixed()
		throws IOException
	{
		
		try
		{
			java.io.InputStream inputStream = getInputStream();

			if( inputStream == null )
			{
				throw new SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_INVALIDE"));
			}

			java.io.DataInputStream bis = new java.io.DataInputStream(inputStream);

			int lNbOctetsALire = 0;
			
			// Lecture de l'en-tête
			String sNbOctetsALire = bis.readLine();
			
			// End of stream before the header leaves the count at 0, so an empty array is
			// returned.
			if( sNbOctetsALire != null )
			{
				lNbOctetsALire = fr.pcsoft.wdjava.core.ErrorCodes.parseInt( sNbOctetsALire );
			}

			if( lNbOctetsALire < 0 )
			{
				throw new SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_INVALIDE"));
			}

			// Réinitialisation du time out
			setTimeout( 0 );
			
			// Lecture par blocs : la mémoire n'est allouée qu'au fur et à mesure des données effectivement reçues
			ByteArrayOutputStream baos = new ByteArrayOutputStream( Math.min(lNbOctetsALire, BUFFER_SIZE) );
			byte[] buf = new byte[BUFFER_SIZE];
			int lNbOctetsRestants = lNbOctetsALire;
			
			while( lNbOctetsRestants > 0 )
			{
				// Never asks for more than remains, so bytes of the next message are not consumed.
				int nbOctetsLus = bis.read(buf, 0, Math.min(lNbOctetsRestants, BUFFER_SIZE));
				if( nbOctetsLus < 0 )
				{
					throw new java.io.EOFException();
				}
				baos.write(buf, 0, nbOctetsLus);
				lNbOctetsRestants -= nbOctetsLus;
			}
			
			return baos.toByteArray();
		}
		finally
		{
			
		}
	}

	/**
	 * Initialisation du mode d'envoit des données
	 * @param p_lModeTrans mode de transfert des données (0 à 3)
	 * @param p_tbMarqueurFinTrans marqueur de fin
	 */
	public void setMode( int p_lModeTrans, byte[] p_tbMarqueurFinTrans )
	{
		mode = p_lModeTrans;
		
		marker = p_tbMarqueurFinTrans;
	}
	
	/**
	 * Envoi nommé : sans effet pour ce type de socket
	 * @param p_tbData données
	 * @param p_sNom nom
	 * @param p_lTaillePrefixe paramètre non utilisé
	 */
	public void writeNamed( byte[] p_tbData, String p_sNom, int p_lTaillePrefixe )
		throws IOException
	{

	}
	
	/**
	 * Ecriture dans le flux sortant
	 * @param p_objDonneeBinaire objet ({@linkplain fr.pcsoft.wdjava.core.WDObjet}) addressant le memo à envoyer dans le flux sortant
	 * @return true si tout s'est bien passé
	 */
	public boolean write( fr.pcsoft.wdjava.core.WDObjet p_objDonneeBinaire )
		throws IOException
	{
		byte[]abValeur = p_objDonneeBinaire.getDonneeBinaire();
		
		if( isValid() )
		{
			java.io.OutputStream outputStream = getOutputStream();
			
			if( outputStream == null )
			{
				throw new SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_INVALIDE"));
			}
			else
			{
				switch( mode )
				{
					case 0 :
						
						outputStream.write(abValeur);

						// et envoi du marqueur de fin
						outputStream.write(marker);

					break;
					case 1 :
						
						// On envoie la taille suivie de \r\n
						outputStream.write(fr.pcsoft.wdjava.core.ErrorCodes.toBytes(String.valueOf(abValeur.length) + "\r\n" ));
						outputStream.write(abValeur);
						break;
					
					// Mode 3 sends the raw bytes only. The reader must know the length through
					// readChunk.
					case 3 :
						
						// Ecriture directe dans le tampon de sortie
						outputStream.write(abValeur);
						
					break;
						
					case 2 :
						
						// Ecriture directe dans le tampon de sortie
						outputStream.write(abValeur);
						
						// Ecriture du marqueur de fin
						outputStream.write( marker );
						break;
					
					default: throw (new SocketException("Mode de transmission invalide"));
				}

				// Flush everything
				outputStream.flush();

				return true;
			}
		}
		else
		{
			throw new SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_INVALIDE"));
		}
	}

	/**
	 * Lecture d'un bloc de donnée dans le flux entrant.
	 * <br><br>
	 * Quatre modes de lecture sont ainsi possibles :
	 * <ol>
	 * <li><code>0</code> : lecture jusqu'au marqueur de fin via un flux bufferisé temporaire
	 * <li><code>1</code> : lecture en mode préfixé
	 * <li><code>2</code> : lecture jusqu'au marqueur de fin
	 * <li><code>3</code> : lecture d'un nombre d'octets donné
	 * </ol>
	 * @param p_lDelaiAttente délai d'attente maximal de réception de la réponse (0 si le délai par défaut est à utiliser). ce délai est en ms
	 * @param p_lNbOctets Nombre d'octets à lire dans le flux (uniquement pris en compte pour le mode 3)
	 * @return données lu dans le flux sortie sous la forme d'un tableau byte[]
	 */
	public byte[] read( int p_lDelaiAttente, int p_lNbOctets)
		throws IOException
	{
		byte[]abDonneesRecues = null;
		
		// Positionnement du temps d'attente de la lecture
		setTimeout( p_lDelaiAttente );

		// Le try ... finally est utilisé pour pouvoir réinitialiser le time out à 0
		// après la lecture
		try
		{
			if( !isValid() )
			{
				throw new SocketException(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#SOCKET_INVALIDE"));
			}
			else
			{
				switch( mode )
				{
					case 0 :
						
						abDonneesRecues = readUntilMarker( true );
						break;
					

					case 1 :
						abDonneesRecues = readLengthPrefixed();
						break;

					case 3 :
						abDonneesRecues = readChunk( p_lNbOctets );
						break;
					
					case 2 :
						abDonneesRecues = readUntilMarker( false );
						break;
					
					default: throw (new SocketException("Mode de transmission invalide"));
				}
			}

		}
		finally
		{
			// Réinitialisation du délai d'attente
			if( p_lDelaiAttente > 0 )
			{
				setTimeout( 0 );
			}
		}
		
		return abDonneesRecues;
	}
	
	/**
	 * Defini le délai d'attente d'une lecture bloquante
	 * @param p_lDelai délai d'attente de connexion en ms (0 si aucun)
	 * @throws SocketException
	 */
	public abstract void setTimeout( int p_lDelai )
		throws SocketException;
	
	/**
	 * Closes each stream at most once and clears the references, so getInputStream and
	 * getOutputStream will fetch new ones from the socket afterwards.
	 */
	public synchronized void close()
		throws IOException
	{
		if( input != null )
		{
			try
			{
				input.close();
			}
			catch (IOException e)
			{
				// already close => do nothing
			}
			
			input = null;
		}
		
		if( output != null )
		{
			try
			{
				output.close();
			}
			catch (IOException e)
			{
				// already close => do nothing
			}
			
			output = null;
		}
		
	}
	
	public abstract InputStream getInputStream()
		throws IOException;
	
	public abstract OutputStream getOutputStream()
		throws IOException;
	
	public abstract boolean isValid()
		throws IOException;
	
	/**
	 * Drops references without closing the streams. Any later marker-based read or write fails.
	 */
	public void release()
	{
		marker = null;
		input = null;
		output = null;
	}
	
}
