/*
 * An exception carrying a numeric error code, read through getCodeErreur; the message-only
 * constructor sets the code to 0.
 */
package phone;

import fr.pcsoft.wdjava.core.exception.WDErrorCodeException;

@SuppressWarnings("serial")
public class CodedException extends WDErrorCodeException
{
	private int m_iCode;

	public CodedException(int cod, String message)
	{
		super(message);
		
		m_iCode = cod;
	}

	public CodedException(String message)
	{
		super(message);
		
		m_iCode = 0;
	}

	@Override
	public int getCodeErreur()
	{
		return m_iCode;
	}
}
