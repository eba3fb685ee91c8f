/*
 * Holds one EXIF tag with its runtime value and exposes it as a key/value pair keyed by the tag's
 * numeric id. A missing value is reported as empty through hasValue and the PROP_VIDE property.
 * getValue and getRefProxy substitute a new empty WDChaine for it, so callers never receive null
 * from them.
 */
package exif;

import fr.pcsoft.wdjava.core.EWDPropriete;
import fr.pcsoft.wdjava.core.KeyValuePair;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.WDObjetBase;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDChaine;

public class ExifTagValue
  extends WDObjetBase
  implements KeyValuePair<Integer, WDObjet>
{
  private WDObjet value;
  private ExifTag tag;
  
  public ExifTagValue(ExifTag tag, WDObjet value)
  {
    this.tag = tag;
    this.value = value;
  }
  
  @Override
  public boolean hasValue()
  {
    return this.value != null;
  }
  
  @Override
  public WDObjet getProp(EWDPropriete propriete)
  {
    if (propriete == EWDPropriete.PROP_VIDE) {
      return new WDBooleen(this.value == null);
    }
    return super.getProp(propriete);
  }
  
  @Override
  public WDObjet getRefProxy()
  {
    return getValue();
  }
  
  public final String getTagName()
  {
    String str;
    if (this.tag != null) {
      str = this.tag.getName();
    } else {
      str = "";
    }
    return str;
  }
  
  public final String getValueString()
  {
    return this.value != null ? this.value.getString() : "";
  }
  
  @Override
  public WDObjet getValue()
  {
    return this.value == null ? new WDChaine() : this.value;
  }
  
  @Override
  public void release()
  {
    super.release();
    this.value = null;
    this.tag = null;
  }
  
  @Override
  public void setValeur(WDObjet objet)
  {
    // Assigning from another ExifTagValue takes over its tag and shares its value object without
    // cloning; any other object is cloned and the current tag is kept.
    ExifTagValue other = objet.checkType(ExifTagValue.class);
    WDObjet newValue;
    if (other != null)
    {
      this.tag = other.tag;
      newValue = other.value;
    }
    else
    {
      newValue = objet.getClone();
    }
    this.value = newValue;
  }
  
  @Override
  public boolean isKeyValue()
  {
    return true;
  }
  
  @Override
  public Integer getKey()
  {
    // Needs a non-null tag; release() sets the tag to null, so read the key only before release.
    return this.tag.getTagId();
  }
}
