package fr.pcsoft.wdjava.database.hf.sqlexec;

import fr.pcsoft.wdjava.core.WDObjet;

public interface SqlRequest
{
	public String getSqlText(boolean expurgeParameters);
	
	public void reset();
	
	public void setId( int value);

	public void setErrorInfo(int codeErreur, String messageErreur);
	
	public void setParameters( WDObjet... valeurParam);
	
	public WDObjet getParameter( int positionParam);

	public boolean isPrepared();

	public boolean hasResult();
	
	public boolean isParameterNull( int positionParam);

	public String getSql();

	public boolean isValid();

	public void clear();

	public boolean isActive();

	public SqlConnection getConnection();

	public int getId();

	public String getName();

	public boolean hasMemo();
	
	public void release();
}
