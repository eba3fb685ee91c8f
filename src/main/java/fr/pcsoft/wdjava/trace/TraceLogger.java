/*
 * Routes trace messages to the console through TraceHelper, to an append-mode trace file, or to
 * both, under static flags that configure() sets from a bit mask and reset() restores. trace()
 * reads those flags under the class lock. Console output goes to the UI thread, and file output
 * goes to a RandomAccessFile that openFile() opens. An application-terminate listener calls
 * reset(), which closes any open file.
 */
package fr.pcsoft.wdjava.trace;

import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.ApplicationListener;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.thread.ThreadUtils;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.RandomAccessFile;

public class TraceLogger {

	static {
		AppContext.getInstance().addListener(new ApplicationListener() {			
			@Override
			public void onTerminate() {
				TraceLogger.reset();
			}
		});
	}

	private static RandomAccessFile traceFile = null;
	private static String           currentPath = null;
	// Variables pouvant être modifiées par la configuration...
	private static boolean          logToConsole = true;
	private static boolean          logToFile = false;
	/**
	 * Set from bit 0x2 on every configure() call; while it is true, trace() writes nowhere.
	 * reset() leaves it unchanged.
	 */
	private static boolean          suppressed = false;
	
	/**
	 * Remet à zéro les configuration de LOGs de l'application.
	 */
	public synchronized static void reset() {
		TraceHelper.flush();
		logToFile = false;
		logToConsole = true;
		if(traceFile!=null) {
			try {
				traceFile.close();
			} catch( IOException e) {
			}
			traceFile = null;
			currentPath = null;
		}
	}

	/**
	 * Configure les LOGs à partir des paramètres fournis.
	 * @param _nTraceType Le type de TRACE à effectuer.
	 * @param _szFileTrace Le chemin du fichier LOG (si on doit le créer)
	 */
	public synchronized static void configure(
			int _nTraceType ,
			String _szFileTrace
	) {
		// Cas où on doit suprrimer les LOGs
		suppressed = ((_nTraceType & 0x2 )==0x2);
		
		// Si TraceHelper est actif, on sort.
		if(TraceHelper.isEnabled()) {
			// At this point only the suppression bit has been applied; the file and output flags
			// keep their previous values.
			return;
		}
		// On ferme le fichier LOG s'il existe.
		if(traceFile!=null) {
			try {
				traceFile.close();
			} catch( IOException e) {
			}
			traceFile = null;
			currentPath = null;
		}
		
		// Bits 0x8 or 0x1000 keep console output and add file output only if 0x4 is also set,
		// while 0x4 alone means file only. For example, 0x0C gives console and file, and 0x04
		// gives file only. With none of these bits, the previous flags stay.
		if( (_nTraceType & 0x8)==0x8 || (_nTraceType & 0x1000)==0x1000 ) {
			logToConsole = true;
			logToFile = ((_nTraceType & 0x4 )==0x4);
			TraceHelper.reset();
		} else if( (_nTraceType & 0x4 )==0x4) {
			logToFile = true;
			logToConsole = false;			
		}		
		// est ce que l'utilisateur veut effacer le fichier existant s'il en a un ?
		boolean _effaceFichierSiExiste = ((_nTraceType & 0x10 )==0x10);
		// Bit 0x10 opens and empties the file even when file output is off. A null or empty path
		// falls back to Trace_<project>.txt in the application data directory.
		if(logToFile || _effaceFichierSiExiste ) {
			if(_szFileTrace==null || _szFileTrace.equals("")) {
				String _szNomProjet = AppContext.getInstance().getProjet().getNomProjet();
				_szFileTrace = FileUtils.appendSeparator(AppContext.getInstance().getDataDir().getPath())+"Trace_"+_szNomProjet+".txt";
			}
			// If the file cannot be opened, output falls back to the console alone.
			if(!openFile( _szFileTrace ,_effaceFichierSiExiste)) {
				logToConsole = true;
				logToFile = false;
			}
		}
	}

	/**
	 * Effectue une trace.
	 * @param _msg Le message à tracer
	 */
	public synchronized static void trace( final String _msg ) {
		if(suppressed) {
			return;
		}
		try {
			if(logToConsole) {
				// Console writes always run on the UI thread; from another thread the write is
				// posted and happens after this method has returned.
				if(!ThreadUtils.isUiThread()) {
					ThreadUtils.runOnUiThread(new Runnable() {
						public void run() {
							TraceHelper.write( _msg);
						}						
					});
				} else {
					TraceHelper.write( _msg);
				}
			}
			if(logToFile) {
				writeLine( _msg);
			}
		} catch( ArrayIndexOutOfBoundsException e) {
		} catch( NullPointerException e ) {
		}
	}

	/**
	 * Returns true once the file is ready for appending. An open file with the same path is
	 * reused, an existing regular file is optionally emptied first, and a missing file is created
	 * only if its parent directory exists. On success it seeks to the end and records the path.
	 */
	private static boolean openFile( String _path , boolean _truncateIfExist ) {
		if(traceFile!=null) {
			if(currentPath.equals( _path)) {
				return true;
			}
		}
		File f = FileUtils.getFile(_path);

		boolean _canOK = false;
		if(f.exists()) {
			if(f.isFile()) {
				_canOK = true;
				// Emptying goes through a separate FileWriter before the RandomAccessFile is
				// opened; if it fails, the existing file is still opened.
				if(_truncateIfExist) {					
					BufferedWriter bw = null;
					try {
						bw = new BufferedWriter( new FileWriter(f));
						bw.write("");
					} catch( IOException e) {

					} finally {
						if(bw!=null) {
							try {
								bw.close();
							} catch( IOException e) {
							}
						}
					}
				}
			}
		} else {
			if(f.getParentFile().exists()) {
				// création du fichier
				try {
					if(f.createNewFile()) {
						_canOK = true;
					}
				} catch( IOException e ) {
				}
			} else {
				_canOK = false;
			}
		}

		if(_canOK) {
			try {
				traceFile = new RandomAccessFile(f,"rw");
				traceFile.seek( traceFile.length());				
				currentPath = f.getPath();
			} catch( Exception e ) {
				return false;
			}
			return true;
		} else
			return false;
	}
	
	public synchronized static void close() {
		if(logToConsole) {
			if(!ThreadUtils.isUiThread()) {
				ThreadUtils.runOnUiThread(new Runnable() {
					public void run() {
						TraceHelper.close();								
					}
				});
			} else {
				TraceHelper.close();
			}
		}
		if(logToFile) {
			if(traceFile!=null) {
				try {
					traceFile.close();
					if(!StringUtils.hasContent(currentPath)) {
						File f = FileUtils.getFile(currentPath);
						f.delete();
					}
				} catch( IOException e) {
				}
				traceFile = null;
			}
		}
	}
	
	private static void writeLine( String _ligne ) {
		// Reopens the file at currentPath if it was closed; if the same path is still open,
		// openFile returns at once.
		openFile( currentPath , false);
		if( traceFile!=null ) {
			try {
				// writeBytes stores the low byte of each character, followed by the system line
				// separator.
				traceFile.writeBytes( _ligne+System.getProperty("line.separator"));
			} catch( IOException e) {
			}
		}
	}
}
