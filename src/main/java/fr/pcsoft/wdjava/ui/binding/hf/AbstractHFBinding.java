/*
 * Binds a data source to an HF file or query by item names: fields holds the source, key, value,
 * title and extra names, and the HfPosition members are looked up from them on the cursor.
 * openSource and close resolve those items and apply the filter on the key; close also recounts
 * into recordCount, which getSize and countBefore read. A '-' before the key name means descending
 * order.
 */
package fr.pcsoft.wdjava.ui.binding.hf;

import fr.pcsoft.wdjava.api.WDAPIHF;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.Bindable;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.HfCursor;
import fr.pcsoft.wdjava.database.hf.HfPosition;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;

public abstract class AbstractHFBinding
		implements
			HFBinding{
	protected HfCursor	source;
	protected HfPosition	keyRub;
	protected HfPosition	valueRub;
	protected HfPosition	titleRub;
	protected HfPosition	extraRub;
	/**
	 * Slots: 0 source, 1 key (with '-' when descending), 2 value, 3 title, 4 extra.
	 */
	protected String[]			fields	= new String[5];
	protected int					recordCount	= 0;
	protected WDChaine			filter	= new WDChaine();

	protected boolean ascending = true;
	/** Rows dropped before the first one held (a scroller starts again from 0). */
	protected int offset = 0;

	@Override
	public HfCursor getSource() {
		// Looked up lazily from fields[0]; a lookup error leaves null, so the next call tries
		// again.
		if (source == null){
			final String sNomFic = fields[0];
			if (!StringUtils.isEmpty(sNomFic)){
				try{
					source = WDHF_Manager.getCursor(sNomFic);
				}catch(WDException e){
					source = null;
				}
			}
		}
		return source;
	}

	protected final String getValueOrPlaceholder() {
		return valueRub != null ? valueRub.getString():"#####";
	}

	@Override
	public WDObjet evaluate(Bindable item) {
		return item.getValue();
	}

	@Override
	public HfPosition getRubric() {
		return valueRub;
	}

	@Override
	public void setLock(int iPos,boolean lock){
		if (iPos>=0) {
			WDHF_Manager.setRecordMode(iPos,lock ? 2 :0);
		}
	}

	public void deleteRow(Integer index) {
		if ((source!=null) && (index>=0)){
			WDHF_Manager.libererPosition(index);
			if (keyRub.getPositionList()!=null){
				keyRub.getPositionList().removePosition(index);
			}
		}
	}

	@Override
	public void setFields(String source,String[] fields,String filterValue,boolean direction){
		this.fields[0] = source;
		this.fields[1] = fields[0];
		this.fields[2] = fields[1];
		this.fields[3] = fields[2];
		this.fields[4] = fields[3];
		filter.setValeur(filterValue);
		if (!direction) {
			this.fields[1] = "-" + fields[0];
		}
	}

	@Override
	public boolean setFilterValue(WDObjet valeur,boolean tousEnregs){
		if (filter!=null){
			filter.setValeur(valeur);
		}
		// The filter value is stored even when not applied; applying needs tousEnregs, a source
		// and a key.
		if (!tousEnregs || source==null || keyRub==null){
			return false;
		}
		// An empty filter turns filtering off; anything else filters on the key with mode 2.
		if (filter.opEgal("",0)){
			source.desactiverFiltre();
		}
		else{
			source._HFiltre(keyRub,2,filter);
		}
		return true;
	}

	@Override
	public boolean setValueRub(String sValueRubName){
		init();
		fields[2] = sValueRubName;
		valueRub = null;
		if (source != null){
			if (!sValueRubName.equals("")){
				valueRub = source.getRubriqueByName(sValueRubName);
			}
			else{
				valueRub = keyRub;
			}
		}
		// True when a key exists or no source is open yet, whether or not the value item was
		// found.
		return keyRub!=null || source==null ? true:false;
	}

	/**
	 * Estimates the records before the current one: the position is handled on a 0..1000 scale,
	 * mirrored when descending, scaled by recordCount and shifted by one. Estimates under 1000 are
	 * replaced by an exact count, stepping the cursor until it leaves the range and then restoring
	 * the position. Example: 400 over 5000 records gives 1999, returned as is; over 500 records it
	 * gives 199, so the records are counted.
	 */
	public final int countBefore(boolean isKeyChanged){
		if (isKeyChanged) {
			source._HChangeCle(keyRub,16384);
		}
		// A non-HF source with no current record must first read its first or last record; if it
		// can't, -1.
		if (!source.isHyperFile() && source.getEnregCourant()==null && !source.lirePremierDernier(keyRub,ascending)){
			return -1;
		}
		int iRsl;
		try{
			iRsl = source._HPositionCourante(keyRub,1041);
		}catch(WDException e){
			// Code 70019 on an HF file gets one retry after reading the first or last record; any
			// other error is rethrown.
			if (source.isHyperFile() && e.getCode()==70019){
				if (source.lirePremierDernier(keyRub,ascending)){
					iRsl = source._HPositionCourante(keyRub,1041);
				}
				else{
					return -1;
				}
			}
			else{
				throw e;
			}
		}
		if (!ascending && iRsl > -1){
			iRsl = 1000 - iRsl;
		}
		if (iRsl > -1){
			iRsl = iRsl * getSize() / 1000;
			if (ascending){
				--iRsl;
			}
			else{
				++iRsl;
			}
			if (iRsl < 1000){
				int iRsl2 = 0;
				iRsl = savePosition();
				do{
					source.lireSuivantPrecedent(keyRub,!ascending,1L);
					if (source.getHEnDehors()){
						break;
					}
					++iRsl2;
				}while(true);
				WDHF_Manager.retourPosition(iRsl,0);
				return iRsl2;
			}
			return iRsl;
		}
		return -1;
	}

	@Override
	public String getValueName() {
		return valueRub!=null ? valueRub.getName():fields!=null ? fields[2]:"";
	}

	@Override
	public void deleteAt(int position) {
		if (position>=0){
			WDHF_Manager.libererPosition(position);
		}

	}

	@Override
	public void addExpression(String expression) {
		openSource(expression);
	}

	public abstract int getRecordIndex(boolean filterDownward);

	/** The record count, once the count in progress is over if wait. */
	public abstract int cancelPendingAndGetCount(boolean wait);

	@Override
	public String getTitleName() {
		return titleRub!=null ? titleRub.getName():fields!=null ? fields[3]:"";
	}

	/**
	 * An empty name clears the source and returns false; a query not yet initialised returns true
	 * before any item is resolved.
	 */
	@Override
	public boolean openSource(String sSource) throws WDException{
		init();
		if (!sSource.equals("")){
			sSource = StringUtils.cleanName(sSource);
			sSource = StringUtils.normalizeName(sSource);
			source = WDHF_Manager.getCursor(sSource);
			if (!source.ouvrirFichier(null,3)){
				WDErreurManager.raiseError(WDAPIHF.hErreurInfo(1089).getString(),new String[]{WDAPIHF.hErreurInfo(1070).getString()});
			}
			if (source != null && source.isRequete() && !((HFQuery) source).isInit()){
				return true;
			}
			titleRub = (HfPosition) source.getRubriqueExacte(fields[3]);
			// No key name means the cursor's best item; otherwise setKeyName parses the '-'
			// prefix.
			if (fields[1].equals("")){
				keyRub = source.getBestRub();
			}else {
				setKeyName(fields[1]);
			}
			valueRub = (HfPosition) source.getRubriqueExacte(fields[2]);
			// Success needs a key plus either a resolved value item or an empty value name.
			if ((keyRub != null) && (valueRub != null || fields[2].equals(""))){
				if (filter!=null && !filter.opEgal("",0)){
					source._HFiltre(keyRub,2,filter);
				}
				return true;
			}
			return false;
		}
		source = null;
		return false;
	}

	@Override
	public String getKeyName(){
		String name = keyRub!=null ? keyRub.getName():fields!=null ? fields[1]:"";
		if (!ascending) {
			name = '-' + name;
		}
		return name;
	}

	@Override
	public boolean setKeyName(String name){
		fields[1] = name;
		HfPosition rub = null;
		if (source != null){
			boolean modif = false;
			if ((modif=name.startsWith("-"))){
				name = name.substring(1,name.length());
			}
			// Same item (case-insensitive) and same direction: nothing changes and false is
			// returned.
			if (keyRub!=null && keyRub.getName().equalsIgnoreCase(name) && ascending==!modif){
				return false;
			}
			if (!name.equals("")){
				ascending = !modif;
				rub = source.getRubriqueByName(name);
			}else{
				rub = source.getBestRub();
			}
		}
		keyRub = rub;
		init();
		// Without a source, keyRub is cleared and true is returned; with one, false means the name
		// did not resolve.
		if (keyRub==null && source!=null){
			return false;
		}
		return true;
	}

	@Override
	public boolean setTitleRub(String name){
		fields[3] = name;
		titleRub = null;
		if (source != null){
			if (!name.equals("")){
				titleRub = source.getRubriqueByName(name);
			}
		}
		return titleRub!=null ? true:false;
	}
	
	@Override
	public boolean setExtraRub(String name){
		fields[4] = name;
		extraRub = null;
		if (source != null){
			if (!name.equals("")){
				extraRub = source.getRubriqueByName(name);
			}
		}
		return extraRub!=null ? true:false;	
	}
	
	@Override
	public boolean isValid(){
		return ascending;				
	}

	@Override
	public int savePosition(){
		return source!=null ? source._HSauvePosition(keyRub,0):-1;
	}

	@Override
	public String getSourceName() {
		return source!=null ? source.getNomLogiqueFichier():fields[0];
	}

	@Override
	public HfPosition getTitleRub() {
		return titleRub;
	}

	@Override
	public boolean isReady() {
		return titleRub!=null;
	}

	@Override
	public void validate() throws WDException {
		if (source == null){
			final String sNomFic = fields[0];
			if (!StringUtils.isEmpty(sNomFic)){
				source = WDHF_Manager.getCursor(sNomFic);
			}
		}
		if (source != null){
			if (source.isRequete() && !((HFQuery) source).isInit()
					&& !((HFQuery) source).executer("",0,null,false)){
				WDErreurManager.raiseError(WDAPIHF.hErreurInfo(1089).getString(),new String[]{WDAPIHF.hErreurInfo(1070).getString()});
			}

			WDHF_Contexte.getInstance().ajouterFichier(source);
			// close re-resolves the items and re-applies the filter on the cursor, so the record
			// saved here is returned to afterwards when the save succeeded.
			int iRsl = savePosition();
			close();
			flush();
			if (iRsl>=0){
				WDHF_Manager.retourPosition(iRsl,0);
			}
		}
	}
		
	@Override
	public String getFilterText() {
		return filter!=null ? filter.getString():"";
	}

	@Override
	public String getExpression() {
		return getSourceName();
	}

	@Override
	public void release() {
		// Only the null-guarded getters, such as getValueName and getFilterText, stay usable after
		// this.
		fields = null;
		source = null;
		keyRub = null;
		valueRub = null;
		titleRub = null;
		extraRub = null;
		filter = null;
	}

	@Override
	public int getCount() {
		return getSize();
	}

	@Override
	public int getSize() {
		return recordCount;
	}

	@Override
	public final boolean isLoaded() {
		return (source!=null) && (keyRub!=null) && (valueRub!=null);
	}

	/**
	 * Re-resolves every item from fields, reparses the key's '-' into ascending, re-applies a
	 * non-empty filter and recounts; needs a source and fields filled by setFields.
	 */
	@Override
	public void close() {
		if (fields[1].equals("")){
			keyRub = source.getBestRub();
		}
		else{
			String name = fields[1];
			boolean modif = false;
			if ((modif=name.startsWith("-"))){
				name = name.substring(1,name.length());
			}
			ascending = !modif;
			keyRub = source.getRubriqueByName(name);
		}
		// The value falls back to the key when its name is empty or equals fields[1], the stored
		// key name.
		valueRub = !fields[2].equals(fields[1]) && !StringUtils.isEmpty(fields[2])?source.getRubriqueByName(fields[2]):keyRub;
		if (!fields[3].equals("")){
			titleRub = source.getRubriqueByName(fields[3]);
		}
		if (!fields[4].equals("")){
			extraRub = source.getRubriqueByName(fields[4]);
		}
		if (!filter.opEgal("",0)){
			source._HFiltre(keyRub,2,filter);
		}
		recordCount = (int) this.computeCount();
	}

	protected long computeCount(){
		return source==null ? 0:source.getNbEnreg(0,"",null,true);
	}

	/**
	 * @return the extraRub
	 */
	public HfPosition getExtraRubric() {
		return extraRub;
	}

	/**
	 * @return the keyRub
	 */
	public HfPosition getKeyRub() {
		return keyRub;
	}
}
