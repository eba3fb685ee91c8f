package factory;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.allocation.IWDAllocateur;
import fr.pcsoft.wdjava.core.context.WDAppelContexte;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.poo.WDAbstractInstance;
import fr.pcsoft.wdjava.core.poo.WDInstance;
import fr.pcsoft.wdjava.core.poo.WDInstanceDynamique;
import fr.pcsoft.wdjava.core.poo.WDInterface;
import fr.pcsoft.wdjava.core.types.WDBooleen;
import fr.pcsoft.wdjava.core.types.WDBuffer;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDChaineA;
import fr.pcsoft.wdjava.core.types.WDChaineU;
import fr.pcsoft.wdjava.core.types.WDDate;
import fr.pcsoft.wdjava.core.types.WDDateHeure;
import fr.pcsoft.wdjava.core.types.WDDuree;
import fr.pcsoft.wdjava.core.types.WDEntier1;
import fr.pcsoft.wdjava.core.types.WDEntier2;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDEntier8;
import fr.pcsoft.wdjava.core.types.WDHeure;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDMotDePasseSecurise;
import fr.pcsoft.wdjava.core.types.WDNumerique;
import fr.pcsoft.wdjava.core.types.WDPoint;
import fr.pcsoft.wdjava.core.types.WDPoliceWL;
import fr.pcsoft.wdjava.core.types.WDProcedure;
import fr.pcsoft.wdjava.core.types.WDRectangle;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.types.WDUUID;
import fr.pcsoft.wdjava.core.types.WDUUID256;

import logging.Logger;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.HashMap;

/**
 * Fabrique d'objet <br>
 */
public class ObjectFactory
{
   /**
    * Indique que l'allocation doit être automatique.<br>
    *
    * @see #allocateByTypeWithFlags(int, IWDAllocateur, int)
    */
   public static final int ALLOCATION_AUTO = 1;

   /**
    * Indique que l'instance doit être créée par l'allocateur.<br>
    *
    * @see #allocateByTypeWithFlags(int, IWDAllocateur, int)
    */
   public static final int ALLOCATION_CREATE = 2;

   /**
    * Combinaison de ALLOCATION_AUTO et ALLOCATION_CREATE.<br>
    *
    * @see #allocateByTypeWithFlags(int, IWDAllocateur, int)
    */
   public static final int ALLOCATION_BOTH = 3;

   /**
    * Cache des membres CREATOR utilisé pour accélèrer la création des instances WLangage.<br>
    */
   private static HashMap<Class<? extends WDObjet>, InstanceCreator<WDObjet>> creatorCache = null;

   /**
    * Créé une instance WDObjet en fonction du type spécifié.<br>
    *
    * @param nTypeElement
    *           Le type de l'élément à créer.<br>
    * @return Un object WDObjet implémenté en fonction du type spécifié.<br>
    */
   public static WDObjet createByType(int nTypeElement)
   {
      // No allocator is passed, so for types 36/37/111 this always gives an empty
      // WDInstanceDynamique. Type 153 gives one too.
      return allocateByTypeWithFlags(nTypeElement, null, ALLOCATION_CREATE);
   }

   /**
    * Wrap l'instance java sur un type natif WLanguage.
    * @param nTypeElement Le type de l'élément à créer.
    * @param instanceToWrap L'instance à wrapper.
    * @return La nouvelle instance, ou l'instance d'origine si le type n'est pas un type simple.
    */
   public static WDObjet wrapByType(int nTypeElement, WDObjet instanceToWrap)
   {
      // Wraps an existing value in the simple type matching nTypeElement. The type codes are the
      // same ones allocateByTypeWithFlags uses.
      WDObjet newInstance;
      switch (nTypeElement)
      {
         // Where several codes share a case, they map to the same wrapper class. For example, 2
         // and 6 both give WDEntier1.
         case 1:
            newInstance = new WDBooleen(instanceToWrap);
            break;

         case 2:
         case 6:
            newInstance = new WDEntier1(instanceToWrap);
            break;

         case 3:
         case 7:
            newInstance = new WDEntier2(instanceToWrap);
            break;

         case 4:
         case 8:
            newInstance = new WDEntier4(instanceToWrap);
            break;

         case 5:
         case 9:
         case 14:
            newInstance = new WDEntier8(instanceToWrap);
            break;

         case 12:
            newInstance = new WDReel(instanceToWrap);
            break;
         case 10:
            newInstance = new WDMonetaire(instanceToWrap);
            break;
         case 13:
            newInstance = new WDNumerique(instanceToWrap);
            break;
         case 16:
         case 81:
            newInstance = new WDChaineU(instanceToWrap);
            break;
         case 17:
         case 19:
            newInstance = new WDChaineA(instanceToWrap);
            break;
         case 28:
         case 30:
            newInstance = new WDBuffer(instanceToWrap);
            break;
         case 24:
            newInstance = new WDDate(instanceToWrap);
            break;
         case 25:
            newInstance = new WDHeure(instanceToWrap);
            break;
         case 26:
            newInstance = new WDDateHeure(instanceToWrap);
            break;
         case 27:
            newInstance = new WDDuree(instanceToWrap);
            break;
         case 160:
            newInstance = new WDMotDePasseSecurise(instanceToWrap);
            break;
         case 61:
            newInstance = new WDProcedure(instanceToWrap);
            break;

         // UUID types are built from the extracted UUID value, not from the object itself as the
         // other cases are.
         case 154:
            newInstance = new WDUUID(instanceToWrap.getUUID());
            break;
         case 155:
            newInstance = new WDUUID256(instanceToWrap.getUUID256());
            break;

         // Anything other than a simple type comes back unchanged and is not marked internal.
         // Callers may get their own instance back.
         default:
            Logger.logError("Le type spécfié n'est pas un type simple.");
            return instanceToWrap;
      }
      // Only freshly made wrappers are flagged internal.
      newInstance.setInternal(true);
      return newInstance;
   }

   /**
    * Créé une instance WDObjet en fonction du type et de la référence sur l'instance qui va être wrappée.<br>
    *
    * @param nTypeElement
    *           Le type de l'élément à créer.<br>
    * @param objetAAllouer
    *           L'objet à allouer.<br>
    * @return Un object WDObjet implémenté en fonction du type spécifié.<br>
    */
   public static WDObjet allocateByType(int nTypeElement, IWDAllocateur objetAAllouer)
   {
      return allocateByTypeWithFlags(nTypeElement, objetAAllouer, ALLOCATION_CREATE);
   }

   /**
    * Créé une instance WDObjet en fonction du type et de la référence sur l'instance qui va éventuellement être wrappée.<br>
    *
    * @param nTypeElement
    *           Le type de l'élément à créer.<br>
    * @param objetAAllouer
    *           L'objet à allouer.<br>
    * @param allocationFlags
    *           Détermine si le nouvel objet doit être alloué automatiquement ou pas.<br>
    * @return Un object WDObjet implémenté en fonction du type spécifié.<br>
    * @see #ALLOCATION_AUTO
    * @see #ALLOCATION_CREATE
    * @see #ALLOCATION_BOTH
    */
   public static WDObjet allocateByTypeWithFlags(int nTypeElement, IWDAllocateur objetAAllouer, int allocationFlags)
   {
      // Maps a type code to a new, empty value. Object types (36/37/111) depend on the allocator
      // and the flags. Unknown codes report an error and give back an empty WDChaine, never null.
      switch (nTypeElement)
      {
         case 1:
            return new WDBooleen();
         case 2:
         case 6:
            return new WDEntier1();
         case 3:
         case 7:
            return new WDEntier2();
         case 4:
         case 8:
            return new WDEntier4();
         case 5:
         case 9:
         case 14:
            return new WDEntier8();
         case 10:
            return new WDMonetaire();
         case 12:
            return new WDReel();
         case 13:
            return new WDNumerique();
         case 16:
         case 81:
            return new WDChaineU();
         case 17:
         case 19:
            return new WDChaineA();
         case 28:
         case 30:
            return new WDBuffer();
         case 65:
            return new WDPoliceWL();
         case 24:
            return new WDDate();
         case 25:
            return new WDHeure();
         case 26:
            return new WDDateHeure();
         case 27:
            return new WDDuree();
         case 61:
            return new WDProcedure();

         case 70:
            // Created by name through reflection, so if the class is missing this returns null
            // instead of throwing.
            return createByClassName("fr.pcsoft.wdjava.database.hf.WDHF_Connexion");
         case 138:
            return createByClassName("fr.pcsoft.wdjava.ui.champs.WDChampWL");
         case 151:
            return new WDRectangle();
         case 150:
            return new WDPoint();
         case 31:
            return createByClassName("fr.pcsoft.wdjava.core.types.WDVariant");

         case 36:
         case 37:
         case 111:
         {
            try
            {
               // With no allocator there is no class to instantiate, so a dynamic instance with no
               // class is returned.
               if( objetAAllouer == null )
               {
                  return new WDInstanceDynamique();
               }
               else if( objetAAllouer.isDynamique() )
               {
                  // Dynamic references are always created here, whatever ALLOCATION_CREATE says.
                  // Only ALLOCATION_AUTO decides whether they are allocated right away.
                  WDAbstractInstance objetReference = new WDInstanceDynamique(objetAAllouer.getClasseWD());
                  // ALLOCATION_AUTO is bit 1, so both 1 and 3 (BOTH) trigger it.
                  if ((allocationFlags & ALLOCATION_AUTO) > 0)
                     objetReference.allocationAuto();

                  return objetReference;
               }
               else if( (allocationFlags & ALLOCATION_CREATE) > 0 )
               {
                  WDObjet instance = objetAAllouer.creerInstance();

                  // If the allocator cannot create an object, an empty dynamic instance takes its
                  // place, so the caller never receives null.
                  if( instance == null )
                  {
                     return new WDInstanceDynamique();
                  }
                  else
                  {
                     // Instances whose class is assignable to WDStructure are returned as created, without
                     // wrapping.
                     if( fr.pcsoft.wdjava.core.poo.WDStructure.class.isAssignableFrom(objetAAllouer.getClasseWD()))
                     {
                        return instance;
                     }
                     else if( fr.pcsoft.wdjava.core.poo.WDStructure.class.isAssignableFrom(objetAAllouer.getClasseWD()))
                     {
                        return instance;
                     }
                     else
                     {
                        // A WDClasse result is wrapped in a WDInstance. Any other result is returned as
                        // is.
                        if (instance instanceof fr.pcsoft.wdjava.core.poo.WDClasse)
                           return new WDInstance((fr.pcsoft.wdjava.core.poo.WDClasse) instance);
                        return instance;
                     }
                  }
               }
               else
               {
                  // Without ALLOCATION_CREATE, an instance bound to the class is returned but no
                  // object is created.
                  return new WDInstance(objetAAllouer.getClasseWD());
               }
            }
            catch (Exception e)
            {
               // Any failure while allocating an object reports the error and yields an empty
               // string, the same as the default case.
               WDErreurManager.b(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#ERREUR_TYPE_ELEMENT_TABLEAU"));
               return new WDChaine();
            }
         }

         case 153:
            // With no allocator, as from createByType, there is no class, so an empty dynamic
            // instance is returned.
            if( objetAAllouer == null )
            {
               return new WDInstanceDynamique();
            }
            return new WDInterface(objetAAllouer.getClasseWD());

         case 20:
         case 157:
            return createByClassName("fr.pcsoft.wdjava.core.types.database.WDSourceDonnees");

         case 154:
            return new WDUUID();

         case 155:
            return new WDUUID256();

         case 160:
            return new WDMotDePasseSecurise();

         default:
            // The error message includes the offending type code.
            WDErreurManager.b(fr.pcsoft.wdjava.core.ressources.messages.Messages.getErrorMessage("#ERREUR_TYPE_ELEMENT_TABLEAU_2",ErrorCodes.getTypeName(nTypeElement)));
            return new WDChaine();
      }
   }

   /**
    * Créé une instance WDObjet en fonction du type spécifié et à la valeur spécifiée en paramètre sous forme de chaîne.<br>
    *
    * @param nTypeElement
    *           Le type de l'élément à créer.<br>
    * @param valeur
    *           La valeur sous forme de chaîne à affecter à la nouvelle instance.<br>
    * @return Un object WDObjet implémenté en fonction du type spécifié.<br>
    */
   public final static WDObjet createByTypeFromString(int nTypeElement, String valeur)
   {
      // Builds a simple type by parsing its string value. Unlike wrapByType, unsupported codes
      // (UUID, password, duration) return null.
      WDObjet newInstance;
      switch (nTypeElement)
      {
         case 1:
            newInstance = new WDBooleen(valeur);
            break;
         case 2:
         case 6:
            newInstance = new WDEntier1(valeur);
            break;
         case 3:
         case 7:
            newInstance = new WDEntier2(valeur);
            break;
         case 4:
         case 8:
            newInstance = new WDEntier4(valeur);
            break;
         case 5:
         case 9:
         case 14:
            newInstance = new WDEntier8(valeur);
            break;
         case 12:
            newInstance = new WDReel(valeur);
            break;
         case 10:
            newInstance = new WDMonetaire(valeur);
            break;
         case 13:
            newInstance = new WDNumerique(valeur);
            break;
         case 17:
         case 19:
            newInstance = new WDChaineA(valeur);
            break;
         case 16:
         case 81:
            newInstance = new WDChaineU(valeur);
            break;
         case 24:
            newInstance = new WDDate(valeur);
            break;
         case 25:
            newInstance = new WDHeure(valeur);
            break;
         case 26:
            newInstance = new WDDateHeure(valeur);
            break;
         case 28:
         case 30:
            newInstance = new WDBuffer(valeur);
            break;
         case 61:
            newInstance = new WDProcedure(valeur);
            break;
         default:
            Logger.logError("Le type spécfié n'est pas un type simple.");
            // Returns null, not the input, so callers must check for it.
            return null;
      }
      newInstance.setInternal(true);
      return newInstance;
   }

   /**
    * Créé une instance WDObjet dont le type correspond à la classe spécifiée. <br>
    * La classe spécifiée doit posséder un constructeur sans paramètre ou un membre CREATOR.<br>
    *
    * @param classeWD
    *           Le nom de la classe de l'instance à créer.<br>
    * @return Une implémentation WDObject.<br>
    */
   private final static WDObjet createByClassName(String classeWD)
   {
      // The class needs either a public static CREATOR or a public no-arg constructor. Any failure
      // is logged and gives null.
      Class<?> classe;
      try
      {
         classe = Class.forName(classeWD);
         return createInstance((Class<? extends WDObjet>)classe);
      }
      catch (Exception e)
      {
         Logger.logException("Impossible de créer une instance de la classe "+classeWD,e);
         return null;
      }
   }

   /**
    * Créé une instance WDObjet dont le type correspond à la classe spécifiée.<br>
    * La classe spécifiée doit posséder un membre CREATOR ou un constructeur acceptant un Long en paramètre.<br>
    * Cette méthode est utilisée dans le cas des objets JNI.<br>
    *
    * @param classeWD
    *           Le nom de la classe de l'instance à créer.<br>
    * @param handle
    *           Le handle de l'objet natif.<br>
    * @return Une implémentation WDObject.<br>
    */
   public static WDObjet createByClassNameWithHandle(String classeWD, long handle)
   {
      // JNI objects are built either from CREATOR.createFromHandle or from a constructor that
      // takes a boxed Long.
      Class<?> classe;
      try
      {
         classe = Class.forName(classeWD);

         InstanceCreator<WDObjet> creator = getCreator((Class<? extends WDObjet>)classe);
         // The assertion only logs. Execution carries on to the constructor fallback.
         Logger.assertNotNull(creator,"Le dino JNI ne possède pas de membre CREATOR");

         if (creator == null) {
            // Looks up a constructor for Long.class exactly, so a constructor taking a primitive
            // long is not found and creation fails.
            Constructor<?> constructeur = Class.forName(classeWD).getConstructor(Long.class);
            return (WDObjet) constructeur.newInstance(handle);
         }
         else
         {
            // Assumes any CREATOR on a JNI class implements HandleInstanceCreator. If it does not,
            // the ClassCastException is caught and null is returned.
            return ((HandleInstanceCreator<?>)creator).createFromHandle(handle);
         }
      }
      catch (Exception e)
      {
         Logger.logException("Impossible de créer une instance de la classe "+classeWD,e);
         return null;
      }
   }

   /**
    * Créé une instance et l'alloue.<br>
    *
    * @param valeur
    *           La valeur à affecter à l'instance.<br>
    * @return Une instance d'un type booleen.<br>
    */
   public static WDBooleen createBoolean(boolean valeur)
   {
      WDBooleen newInstance = new WDBooleen(valeur);
      newInstance.setInternal(true);
      return newInstance;
   }

   /**
    * Créé une instance et l'alloue.<br>
    *
    * @param valeur
    *           Le buffer à affecter à l'instance.<br>
    * @return Une instance d'un type buffer.<br>
    */
   public static WDBuffer createBuffer(byte[] valeur)
   {
      WDBuffer newInstance = new WDBuffer(valeur);
      newInstance.setInternal(true);
      return newInstance;
   }

   /**
    * Créé une instance et l'alloue.<br>
    * La base de la nouvelle instance dépend du type de celle passée en paramètre (chaîne ANSI, chaîne unicode ou chaîne standard).<br>
    *
    * @param valeur
    *           La chaîne à affecter à la nouvelle instance.<br>
    * @param objetSource
    *           L'objet source dont le type va déterminé l'objet qui sera créé.<br>
    * @return Une instance de type chaîne dont la base dépend du type du deuxième paramètre.<br>
    */
   public final static WDChaine wrapString(String valeur, WDObjet objetSource)
   {
      WDChaineU chaineUnicode;
      WDChaineA chaineAnsi;
      WDChaine chaine;

      // ANSI strings take priority, and the ANSI target also gets the source's C0() value. A
      // source that is neither ANSI nor Unicode falls back to the context default string type.
      if( (chaineAnsi = objetSource.checkType(WDChaineA.class)) != null)
         chaine = new WDChaineA(valeur, chaineAnsi.C0());
      else if( (chaineUnicode = objetSource.checkType(WDChaineU.class)) != null)
         chaine = new WDChaineU(valeur);
      else
         return createChaine(valeur);

      chaine.setInternal(true);
      return chaine;
   }

   public final static WDChaine wrapBytes(byte[] valeur, WDObjet objetSource)
   {
      WDChaineU chaineUnicode;
      WDChaineA chaineAnsi;
      WDChaine chaine;
      // A source that is neither ANSI nor Unicode gives a buffer, not a string, even though the
      // return type is WDChaine.
      if( (chaineAnsi = objetSource.checkType(WDChaineA.class)) != null)
         chaine = new WDChaineA(valeur);
      else if( (chaineUnicode = objetSource.checkType(WDChaineU.class)) != null)
         chaine = new WDChaineU(valeur);
      else
         return createBuffer(valeur);

      chaine.setInternal(true);
      return chaine;
   }

   /**
    * Créé une nouvelle instance et l'alloue.<br>
    *
    * @param valeur
    *           La valeur à affecter à la nouvelle instance.<br>
    * @return Une instance de type entier8.<br>
    */
   public static WDEntier8 createEntier8(long valeur)
   {
      WDEntier8 entier8 = new WDEntier8(valeur);
      entier8.setInternal(true);
      return entier8;
   }

   public static WDReel createReel(double valeur)
   {
      WDReel reel = new WDReel(valeur);
      reel.setInternal(true);
      return reel;
   }

   /**
    * Créé une instance de WDTableauSimple par introspection.<br>
    *
    * @param dimensions
    *           Les dimensions du tableau à créer.<br>
    * @param nNbTypesParElement
    *           Le nombre de champs composant les éléments du tableau.<br>
    * @param objetReference
    *           L'allocateur des éléments du tableau.<br>
    * @return Une instance de WDTableauSimple<br>
    */
   public final static fr.pcsoft.wdjava.core.types.collection.tableau.WDAbstractTableau createTableauSimple(int[] dimensions, int nNbTypesParElement, IWDAllocateur objetReference)
   {
      Class<?> classe;
      try
      {
         classe = Class.forName("fr.pcsoft.wdjava.core.types.collection.tableau.WDTableauSimple");
         // The constructor is non-public, so it is looked up by its exact signature and then made
         // accessible. Adding or reordering parameters in WDTableauSimple breaks this silently,
         // and null is returned.
         Constructor<?> constructeur = classe.getDeclaredConstructor(new Class[] { int.class, int[].class, int.class, int.class, IWDAllocateur.class });
         constructeur.setAccessible(true);

         // The number of dimensions comes from the array's length, and the third argument is
         // always 0.
         return (fr.pcsoft.wdjava.core.types.collection.tableau.WDAbstractTableau) constructeur.newInstance(new Object[] { dimensions.length, dimensions, 0, nNbTypesParElement, objetReference });
      }
      catch (Exception e)
      {
         Logger.logException("Impossible de créer l'instance de WDTableauSimple par introspection.", e);
         return null;
      }
   }

   /**
    * Méthode qui permet de récupérer un membre CREATOR.<br>
    *
    * @param classeWD
    *           La classe dont on veut le membre CREATOR.<br>
    * @return Le membre CREATOR, ou null si la classe n'en possède pas.<br>
    */
   private static InstanceCreator<WDObjet> getCreator(Class<? extends WDObjet> classeWD)
   {
      // The cache is created lazily and is not synchronized, so concurrent first calls may each
      // create their own map.
      if (creatorCache == null) {
         creatorCache = new HashMap<>();
      }

      try {
         // Only CREATOR values that are not null are cached in effect. A class with no CREATOR
         // throws on every call, and each call repeats the reflection lookup.
         InstanceCreator<WDObjet> result = creatorCache.get(classeWD);
         if (result == null) {
            Field creatorField = classeWD.getField("CREATOR");
            // Reading the static field passes null as the receiver. The value is cast without
            // checking its actual generic type.
            result = (InstanceCreator<WDObjet>) creatorField.get(null);
            creatorCache.put(classeWD, result);
         }
         return result;
      } catch (Exception e) {
         // A class with no public CREATOR, or one that cannot be read, gives null, and callers
         // fall back to constructors.
         return null;
      }
   }

   /**
    * Indique si l'on doit utiliser la même politique d'allocateur que la variable spécifiée.<br>
    *
    * @param allocateur1
    *           Le premier allocateur à comparer au deuxieme.<br>
    * @param allocateur2
    *           Le deuxieme allocateur à tester.<br>
    * @return True si l'objet allouer est identique à l'objet alloué par la variable spécifiée.<br>
    */
   public final static boolean isSameAllocator(IWDAllocateur allocateur1, IWDAllocateur allocateur2)
   {
      // Two null allocators count as the same. A single null never matches.
      if (allocateur1 == null || allocateur2 == null)
         return allocateur1 == null && allocateur2 == null;

      // Type, dynamic flag and class must all agree. getClasseWD must not be null on the first
      // allocator.
      return allocateur1.getTypeWL() == allocateur2.getTypeWL() && allocateur1.isDynamique() == allocateur2.isDynamique()
         && allocateur1.getClasseWD().equals(allocateur2.getClasseWD());
   }

   /**
    * Créé une instance en fonction de la classe spécifiée en utilisant le membre CREATOR si possible.<br>
    *
    * @param clazz
    *           La classe de l'instance à créer.<br>
    * @return Une instance de la classe WDObjet.<br>
    */
   public static WDObjet createInstance(Class<? extends WDObjet> clazz)
   {
      InstanceCreator<WDObjet> creator = getCreator(clazz);

      // Only logs when CREATOR is missing. Creation then goes ahead through the no-arg
      // constructor.
      Logger.assertNotNull(creator,"La classe ne possède pas de membre CREATOR.");
      if (creator == null) {
         try {
            // Class.newInstance rethrows checked constructor exceptions unwrapped. They are caught
            // here, and null is returned.
            return clazz.newInstance();
         } catch (Exception e) {
            Logger.logException("Impossible de créer une instance de la classe " + clazz.getName(), e);
            return null;
         }
      }
      return creator.create();
   }

   /**
    * Créé une nouvelle instance et l'alloue.<br>
    * L'instance est de type chaîne.<br>
    *
    * @param valeur
    *           La valeur à affecter à la nouvelle instance.<br>
    * @return Une instance de chaîne.<br>
    */
   public static WDChaine createChaine(String valeur)
   {
      WDChaine chaine;
      // The context flag L() picks between ANSI and Unicode string storage for each call.
      if( WDAppelContexte.getContexte().L() )
         chaine = new WDChaineA(valeur);
      else
         chaine = new WDChaineU(valeur);
      chaine.setInternal(true);
      return chaine;
   }

   /**
    * Créé une nouvelle instance et l'alloue.<br>
    *
    * @param valeur
    *           La valeur à affecter à la nouvelle instance.<br>
    * @return Une instance de type entier4.<br>
    */
   public static WDEntier4 createEntier4(int valeur)
   {
      WDEntier4 entier4 = new WDEntier4(valeur);
      entier4.setInternal(true);
      return entier4;
   }

   /**
    * Créé une instance WDObjet en fonction du type spécifié.<br>
    *
    * @param nTypeElement
    *           Le type de l'élément à créer.<br>
    * @return Un object WDObjet implémenté en fonction du type spécifié.<br>
    */
   public static WDObjet createEmptyByType(int nTypeElement)
   {
      // Like allocateByTypeWithFlags but for simple types only, with the result marked internal.
      // Object types and unknown codes give null.
      WDObjet newInstance;
      switch (nTypeElement)
      {
         case 1:
            newInstance = new WDBooleen();
            break;
         case 2:
         case 6:
            newInstance = new WDEntier1();
            break;
         case 3:
         case 7:
            newInstance = new WDEntier2();
            break;
         case 4:
         case 8:
            newInstance = new WDEntier4();
            break;
         case 5:
         case 9:
         case 14:
            newInstance = new WDEntier8();
            break;
         case 12:
            newInstance = new WDReel();
            break;
         case 10:
            newInstance = new WDMonetaire();
            break;
         case 13:
            newInstance = new WDNumerique();
            break;
         case 17:
         case 19:
            newInstance = new WDChaineA();
            break;
         case 16:
         case 81:
            newInstance = new WDChaineU();
            break;
         case 24:
            newInstance = new WDDate();
            break;
         case 25:
            newInstance = new WDHeure();
            break;
         case 26:
            newInstance = new WDDateHeure();
            break;
         case 28:
         case 30:
            newInstance = new WDBuffer();
            break;
         case 61:
            newInstance = new WDProcedure();
            break;
         case 160:
            newInstance = new WDMotDePasseSecurise();
            break;
         case 151:
            newInstance = new WDRectangle();
            break;
         case 150:
            newInstance = new WDPoint();
            break;

            case 154:
                newInstance = new WDUUID();
                break;
            case 155:
                newInstance = new WDUUID256();
                break;

         default:
            Logger.logError("Le type spécfié n'est pas un type simple.");
            return null;
      }

      newInstance.setInternal(true);
      return newInstance;
   }
}
