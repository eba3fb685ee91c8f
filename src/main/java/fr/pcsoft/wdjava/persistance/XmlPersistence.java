package fr.pcsoft.wdjava.persistance;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.application.AppContext;
import fr.pcsoft.wdjava.core.application.ApplicationListener;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.ui.champs.fenetre.WDFenetre;
import fr.pcsoft.wdjava.ui.champs.FieldElement;
import fr.pcsoft.wdjava.ui.UIElement;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.StringTokenizer;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

/**
 * Stores persistence data as an XML DOM, either in a file (MODE_FILE) or in the string value of a
 * WDObjet (MODE_MEMORY). Every path starts at the WinDev_Param element. The DOM is kept in memory
 * and written out only by saveToFile.
 */
public class XmlPersistence extends Persistence
{
   private static final String ROOT_ELEMENT_NAME = "WinDev_Param";
   
   private Document document;
   private String filePath = "";
   private int mode;
   private WDObjet wdobjet = null;
   
   static final int MODE_FILE = 0;
   static final int MODE_MEMORY = 1;
   
   private static final String TRACE_WINDOW_NODE = "WinDev___Fenetre_de_Trace";

   // Les entités externes sont remplacées par un contenu vide lors de la lecture
   private static final EntityResolver NO_EXTERNAL_ENTITIES = new EntityResolver() {
      @Override
      public InputSource resolveEntity(String publicId, String systemId) {
         return new InputSource(new StringReader(""));
      }
   };

   
   /**
    * Initialisation de l'instance.<br>
    * Permet de définir le chemin du fichier XML à utiliser pour la persistance.
    * @param pFichierPersistance le chemin du fichier
    * @param pMode Le mode de persistance
    */
   public XmlPersistence(Object pFichierPersistance, int pMode) {
      super();
      mode = pMode;
      
      // Any mode other than MODE_MEMORY is treated here like MODE_FILE, except in saveToFile,
      // which tests for each mode explicitly.
      if (mode == MODE_FILE) {
         File fichier = FileUtils.getFile(pFichierPersistance.toString());
         filePath = fichier.getPath();
         
         // Si le fichier n'existe pas on crée le document
         if (!fichier.exists()) {
            // A missing file is not created here. It is written by the first saveToFile.
            document = createEmptyDocument();
         }
         // Sinon, on charge le document
         else {            
            try {
               DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
               DocumentBuilder db = dbf.newDocumentBuilder();
               db.setEntityResolver(NO_EXTERNAL_ENTITIES);
               document = db.parse(fichier);
            } catch (Exception e) {
               Diagnostic.Logger.error("Impossible de créer le document XML", e);
            }
         }
      } 
      else {
         // A null or non-WDObjet argument becomes an empty WDChaine. The XML is then written into
         // that private object, and no caller can see it.
         if (pFichierPersistance == null || !(pFichierPersistance instanceof WDObjet)) {
            pFichierPersistance = new WDChaine("");
         }
         
         wdobjet = (WDObjet) pFichierPersistance;
         
         if (wdobjet.getString().equals("")) {
            try {
               document = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
            } catch (Exception e) {
            }
         }
         else {
            ByteArrayInputStream in = new ByteArrayInputStream(ErrorCodes.toBytes(wdobjet.getString()));
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            try {
               DocumentBuilder builder = factory.newDocumentBuilder();
               builder.setEntityResolver(NO_EXTERNAL_ENTITIES);
               document = builder.parse(in);
            } catch (Exception e) {
               try {
                  document = factory.newDocumentBuilder().newDocument();
               } catch (ParserConfigurationException e1) {
               }
            }
         }
      }
      
      // The listener saves the document on each application event. Every change made through this
      // instance is flushed without an explicit call.
      AppContext.getInstance().addListener(new ApplicationListener() {
          @Override
          public void onEvent() {
              saveToFile();
          }
      });
   }


   /**
    * Retourne la valeur d'une donnée d'un élément.
    * @param pElement l'élément 
    * @param pNomDonnee le nom de la donnée à retourner (nom d'un sous-élement) 
    * @return la valeur de la donnée demandée
    */
   private String readElementText(Element pElement, String pNomDonnee) {
      // Si on nous passe un élément non null...
      if (pElement != null) {
         // On recherche ensuite une éventuelle valeur (on ne se soucie pas qu'elle existe ou non)
         Node node = findOrCreateElement(pElement, pNomDonnee, false);
         // Si l'élément trouvé n'est pas null
         if (node != null) {
            // On regarde s'il contient des "valeurs" (texte)
            NodeList valeurs = node.getChildNodes();
            // On a trouvé un élément qui semble valide, on va vérifier ces valeurs
            for (int j = 0; j < valeurs.getLength(); j++) {
               Node n = valeurs.item(j);
               if (n.getNodeType() == Node.TEXT_NODE) {
                  String val = n.getNodeValue();
                  if (!val.equals("\n")) {
                     // On a trouvé une valeur
                     return val;
                  }
               }
            }
         }
      }
      
      // On a pas trouvé le noeud où ne contient pas de valeurs
      return null;  
   }


   /**
    * Recherche un element dans le document xml en fonction de son chemin d'accés.<br>
    * <ul>
    * <li>Si le paramètre pAjoutSiNonTrouve est à true, l'élément sera créé s'il n'est pas trouvé.</li>
    * <li>Le chemin d'accés de l'élément est construit en concaténant les noms des éléments composant le chemin séparés par un "/".</li>
    * </ul>
    * Exemple: if(pChemin = "Fenetre1/Colonne2") -> on va chercher le noeud de nom "Colonne2" (ou on le crée)
    * qui sera lui même compris dans un noeud de nom "Fenetre1"
    * @param pChemin le chemin vers le noeud
    * @param pAjoutSiNonTrouve à true si le noeud doit être créé s'il n'est pas trouvé.
    * @return l'element trouvé, null si un élément du chemin n'a pas été trouvé ou si le document n'existe pas
    */
   private Element findElementByPath(String pChemin, boolean pAjoutSiNonTrouve)
   {      
      if(document != null)
      {
         StringTokenizer tokens = new StringTokenizer(pChemin, "/");
         
         Element currentNode = null; 
         while (tokens.hasMoreElements()) {
            String nodeName = tokens.nextToken();
            // On cherche l'element
            Element node = findOrCreateElement(currentNode, nodeName, pAjoutSiNonTrouve);
            // Si on a trouvé un nouveau noeud
            if (node != null) {
               // On le sauvegarde
               currentNode = node;
            }
            // On a pas trouvé l'élément...
            else {
               return null;
            }
         }
         
         return currentNode;
      }
      // Si le document n'a pas été créé, on retourne null
      else {
         return null;
      }
   }
   
   
   /**
    * Recherche un element dans le document XML
    *  Si le noeud n'est pas trouvé et que le parametre pAjoutSiNonTrouve est actif, le noeud est créé
    * @param pNomNoeud nom du noeud à rechercher
    * @param pAjoutSiNonTrouve à true si le noeud doit être créé s'il n'est pas trouvé.
    * @return l'élément trouvé ou null si non trouvé 
    */
   private Element findOrCreateElement(Element pNodeParent, String pNomNoeud, boolean pAjoutSiNonTrouve){
      // Si l'element n'a pas de père
      if (pNodeParent == null) {
         // On regarde s'il est à la racine du document
         NodeList list = document.getElementsByTagName(pNomNoeud);
         if (list == null || list.getLength() < 1) {
            // Si on est autorisé a en créer un, on le fait...
            if (pAjoutSiNonTrouve) {
               Element element = document.createElement(pNomNoeud);
               // A DOM Document holds only one element child. Creation at this level is only
               // meaningful while the document has no root yet.
               document.appendChild(element);
               return element;
            }
         }
         // Sinon on le possède déjà on le renvoie
         else {
            return (Element)list.item(0);
         }
      }
      else {
         // On regarde s'il contient le noeud cherché
         Element enfant = findChildElement(pNodeParent, pNomNoeud);
         if (enfant == null) {
            // Si on est autorisé a en créer un, on le fait...
            if (pAjoutSiNonTrouve) {
               Element element = document.createElement(pNomNoeud);
               pNodeParent.appendChild(element);
               return element;
            }
         }
         // Sinon on le possède déjà on le renvoie
         else {
            return enfant;
         }
      }
      
      return null;
   }

   
   private Element findChildElement(Element pNodeParent, String pNomNoeud) {
      for (Node n = pNodeParent.getFirstChild(); n != null; n = n.getNextSibling()) {
         if (n.getNodeType() == Node.ELEMENT_NODE && pNomNoeud.equals(n.getNodeName())) {
            return (Element) n;
         }
      }
      return null;
   }

   /**
    * Défini la valeur d'une donnée d'un élément.
    * @param pElement l'élément 
    * @param pNomDonnee le nom de la donnée à définir (nom d'un sous-élement) 
    * @param pValue la valeur de la donnée demandée
    */
   private void setElementText(Element pElement, String pNomDonnee, String pValue) {
      if (pElement != null) {
         Node nodeValue = findOrCreateElement(pElement, pNomDonnee, true);
         // On recherche un texte à l'intérieur du noeud
         Node child = nodeValue.getFirstChild();
         
         // Si la valeur a déjà été définie ..
         if (child != null && child.getNodeType() == Node.TEXT_NODE) {
            // On la met à jour
            child.setNodeValue(pValue);
         } 
         // Sinon on ajoute la valeur au noeud
         else {
            nodeValue.appendChild(document.createTextNode(pValue));
         }
      }
   }
   
   
   /**
    * Supprime un élément donné dans un autre.
    * @param pElement l'élément 
    * @param pNomDonnee le nom de l'élément à supprimer 
    * @return true si la donnée a été supprimée, false sinon (typiquement si le noeud n'a pa été trouvé)
    */
   private boolean removeElement(Element pElement, String pNomDonnee) {
      if (pElement != null) {
         // On recherche l'élément à supprimer
         Element noeud = findOrCreateElement(pElement, pNomDonnee, false);
         if (noeud != null) {
            pElement.removeChild(noeud);
            return true;
         }         
      }
      
      return false;       
   }

   
   /**
    * Retourne un arbre DOM vide
    */
   private Document createEmptyDocument()
   {         
      Element racine;
      try {
         DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
         DocumentBuilder db = dbf.newDocumentBuilder();
         Document resultat = db.newDocument();
         racine = resultat.createElement(ROOT_ELEMENT_NAME);
         resultat.appendChild(racine);
         
         return resultat;
      } catch (ParserConfigurationException e) {
         // On a pas pu créer un arbre
         return null;
      }
   }      
   

    
   /**
    * {@inheritDoc}
    */
   @Override  
   public WDEntier4 getWidth(FieldElement pChamp)
   {   
      // Calcul du chemin vers le noeud
      String noeud = getNodePath(pChamp);
      // On va cherche l'élément dont le nom du et le nom du paramètre correspond à notre chemin
      Element element = findElementByPath(noeud, false);
       
      if (element != null) {
         String checksum = readElementText(element, "Checksum");            
         // Calcul du CHECKSUM courant
         if(!pChamp.getChecksum().equals(checksum)) {
            return null;
         }
          
         // Chargement de la valeur
         String resultat = readElementText(element, "Largeur");         
         if (resultat != null) {
            return new WDEntier4(resultat);
         }
      }
      
      return null;
   }   
   

   /**
    * Retourne le chemin vers la racine de l'arbre
    */
   @Override
   public String getRootPath() {
      return "/";
   }
   

   /**
   * {@inheritDoc}
   */
   @Override  
   public String readValue(FieldElement pChamp, String pNom)
   {   
      String resultat = null;            
            
      // Calcul du chemin vers le noeud
      String noeud = getNodePath(pChamp);
      // On va cherche l'élément dont le nom du et le nom du paramètre correspond à notre chemin
      Element element = findElementByPath(noeud, false);
      
      if (element != null) {
         // On vérifie que l'id du noeud correspond bien au contrôle qui tente
         // de le récupérer
         String id = readElementText(element, "QUID");;
         String checksum = readElementText(element, "Checksum");
                  
         if(("" + pChamp.getQUID()).equals(id)) {
            // Calcul du CHECKSUM courant
            if(!pChamp.getChecksum().equals(checksum)) {
               return null;
            }
             
            // Chargement de la valeur
            resultat = readElementText(element, pNom);
         }
      }
      
      return resultat;
   }   
   
   
   @Override
   public void writeValue(FieldElement pChamp,  String pNom, String pValue)
   {
      String noeud = pChamp.getNomNoeudPersistance();
      if (noeud.equals("") || pChamp.getTypeSupportPersistance() != getPersistenceType()) {
         noeud = getNodePath(pChamp);
         pChamp.setNomNoeudPersistance(noeud, getPersistenceType());
      }
         
      // On va cherche l'élément dont le nom du et le nom du paramètre correspond à notre chemin
      Element element = findElementByPath(noeud, true);
      if (element != null) {         
         setElementText(element, pNom, pValue);
         setElementText(element, "Checksum",  pChamp.getChecksum());
         setElementText(element, "QUID", "" + pChamp.getQUID());
      }
   }      
   
   /**
    * Ajoute la valeur d'un noeud d'aprés le chemin d'accés à la donnée passé en paramètre.<br>
    * Si le chemin ne contient pas de donnée correspondant à une valeur mais uniquement un noeud, le noeud sera créé.
    * Sionon si le noeud existe déjà, la valeur stockée sera mise à jour.
    * @param pChemin chemin d'accés à une donnée
    * @param pValeur la valeur à enregister pour le noeud défini par le chemin 
    */
   @Override
   public void writeValueByPath( String pChemin, String pValeur) {
      // On extrait les parties de la chaine
      String[] parts = splitPath(pChemin);
      // On enregistre la valeur demandée
      Element element = findElementByPath(parts[0].toString(), true);
      if (element != null) {         
         setElementText(element, parts[1], pValeur);
      }
   }
   
    /**     
    * {@inheritDoc}
    */
   @Override
   public void saveWindowPlacement(String pNoeudFenetre, String pTaille, String pPosition, String pMaximisee, String pChecksum)        
   {           
      Element element = findElementByPath(pNoeudFenetre, true);    
      if (element != null) {
         setElementText(element, "TailleOuverture", pTaille);
         setElementText(element, "PositionOuverture", pPosition);
         setElementText(element, "MaximiseeOuverture",  pMaximisee);
         setElementText(element, "Checksum",  pChecksum);
      }                  
   }
   
   
   /**
    * {@inheritDoc}
    */
   @Override
   public void saveColumnLayout(String pNoeudColonne, String pLargeur, String pIndiceCreation, String pIndiceAffichageOuverture, String pLargeurInitiale, String pLargeurOuvertureSaisie, String pVisibleOuverture, String pChecksum, boolean pSaveFullLayout)
   {
      Element element = findElementByPath(pNoeudColonne, true);    
      if (element != null) {
         // Only the width pair is written in this branch. The full-layout fields are written only
         // when pSaveFullLayout is true.
         if (!pSaveFullLayout) {       
            setElementText(element, "Largeur", pLargeur);
            setElementText(element, "Checksum",  pChecksum);
         }
         else {
            setElementText(element, "IndiceCreation", pIndiceCreation);
            setElementText(element, "IndiceAffichageOuverture", pIndiceAffichageOuverture);
            setElementText(element, "LargeurInitiale", pLargeurInitiale);
            setElementText(element, "LargeurAffichageOuverture", pLargeurOuvertureSaisie);
            setElementText(element, "VisibleOuverture", pVisibleOuverture);
         }
      }                  
   }

   
   /**
    * {@inheritDoc}
    */   
   @Override
   public void saveTraceWindow(String pTaille, String pPosition, boolean pFenetreMaximise, boolean pFixerCaracteresControles, boolean pAscenseurH, boolean pSauverTaille)
   {
      // On récupère/crée le noeud où est stockée la fenêtre de trace
      Element element = findElementByPath(ROOT_ELEMENT_NAME + "/" + TRACE_WINDOW_NODE, true);    
      if (element != null) {
         // Size, position and maximised state are stored only when pSauverTaille is true. The
         // three flags are always stored as "1" or "0".
         if (pSauverTaille) {
            setElementText(element, "TailleOuverture", pTaille);
            setElementText(element, "PositionOuverture", pPosition);
            setElementText(element, "MaximiseeOuverture",  pFenetreMaximise ? "1" : "0");
         }
         setElementText(element, "LaisseCaractControle", pFixerCaracteresControles? "1" : "0");
         setElementText(element, "AscenseurH", pAscenseurH ? "1" : "0");
         setElementText(element, "SauverTailleOuverture", pSauverTaille? "1" : "0");
      }
   }   
   
   
   /**
    * Supprime une donnée stockée.<br>
    * La donnée stockée est recherchée à partir du chemin d'accés passé en paramètre.<br>
    * La chaine du chemin doit être au format suivant "mon_chemin/.../ma_donnée".<br>
    */
   @Override
   public boolean removeValue(String pChemin) {
      // On extrait les parties de la chaine
      String[] parts = splitPath(pChemin);
      // On supprime si possible la valeur correspondant à la chaine
      Element element = findElementByPath(parts[0].toString(),false);
      if (element != null) {         
         removeElement(element, parts[1]);
      }
      
      return false;
   }
    
   /**
   * {@inheritDoc}
   */
   @Override  
   public String getValue(FieldElement pChamp)
   {   
      return readValue(pChamp, "Val");
   }
   
   /**
    *  Retourne la valeur correspondant au chemin d'accés de la valeur passé en paramètre.<br> 
    *  La notation du chemin d'accés doit être définie comme suit.<br>
    *  "mon_chemin\....\ma_donnée" 
    */
   @Override
   public String readValueByPath(String pChemin)
   {
      String resultat = null;            
            
      // On extrait les parties de la chaine
      String[] parts = splitPath(pChemin);
      // On va cherche la valeur
      Element element = findElementByPath(parts[0].toString(), false);
      if (element != null) {
         // On récupère la valeur
         resultat = readElementText(element, parts[1]);
      }
      return resultat;
   }
   
   @Override
   public void saveToFile() {
      if (document != null) {
         try {  
            DOMSource domSource = new DOMSource(document);
            File file = FileUtils.getFile(filePath);
            StringWriter sw = new StringWriter();
             
            StreamResult sr;
            if (mode == MODE_FILE) {
               sr = new StreamResult(file);
            }         
            else {
               sr = new StreamResult(sw);
            }
  
            TransformerFactory tf = TransformerFactory.newInstance();
            Transformer transformer = tf.newTransformer();
            transformer.setOutputProperty(OutputKeys.INDENT, "yes");
            transformer.setOutputProperty(OutputKeys.ENCODING, "ISO-8859-1");
            transformer.transform(domSource, sr);
             
            if (mode == MODE_MEMORY) {
               wdobjet.setValeur(sw.toString());
            }
            
            sw.close();
         }
         catch (Exception ex) {
            Diagnostic.Logger.error("", ex);
         }
      }
   }
   
   /**
    * Enregistre la valeur du champ passé en paramètre
    * @param pChamp   le champ
    * @param pValeur   la valeur à enregistrer
    */
   @Override  
   public void setValue(FieldElement pChamp, String pValeur)
   {
      writeValue(pChamp, "Val", pValeur);
   }
    
   /**
    * {@inheritDoc}
    */
   @Override
   public WDEntier4[] getWindowPlacement(WDFenetre pFenetre)
   {   
      String noeud = getNodePath(pFenetre);
         
      // Création d'un tableau de valeurs de retour contenant la taille d'ouverture, la position d'ouverture et le mode d'ouverture de la fenêtre
      // Les tailles et position d'ouverture seront décomposées en entier (x,y etc)
      WDEntier4[] retour = new WDEntier4[5];         
      
      // On va cherche l'élément dont le nom du et le nom du paramètre correspond à notre chemin
      Element element = findElementByPath(noeud, false);
      
      if (element != null) {               
         // Chargement de la valeur
         String controle = readElementText(element, "Checksum");
         String resultat;
         
         if(!pFenetre.getChecksum().equals(controle)) {
            return null;
         }
         
         // Chargement de la taille d'ouverture
         resultat = readElementText(element, "TailleOuverture");                  
         if (resultat != null) {
            String[] parties = resultat.split(",");                 
            if(parties.length >= 2) {
               retour[0] = new WDEntier4(parties[0]);
               retour[1] = new WDEntier4(parties[1]);
            }
         }                  
         
         // Chargement de la position d'ouverture
         resultat = readElementText(element, "PositionOuverture");
         if (resultat != null) {
            String[] parties = resultat.split(",");
            if(parties.length >= 2) {
               retour[2] = new WDEntier4(parties[0]);
               retour[3] = new WDEntier4(parties[1]);
            }
         }
         
         // Chargement du mode d'ouverture
         resultat = readElementText(element, "MaximiseeOuverture");
         if (resultat != null) {
            retour[4] = new WDEntier4(resultat);
         }
      }
              
      return retour;
   }

   /**
    * {@inheritDoc}
    */   
   @Override
   public WDEntier4[] getColumnLayout(UIElement pNoeud) {
      String noeudGrille = getNodePath(pNoeud);        
         
      // Création d'un tableau de valeurs de retour contenant les indices de création et d'affichage, les largeurs et la visibilité
      WDEntier4[] retour = new WDEntier4[5];         
      
      Element element = findElementByPath(noeudGrille, false);        
      if (element != null) {
         String resultat = readElementText(element, "IndiceCreation");
         if(resultat != null) {
            retour[0] = new WDEntier4(resultat);
         }
         
         resultat = readElementText(element, "IndiceAffichageOuverture");
         if(resultat != null) {
            retour[1] = new WDEntier4(resultat);
         }
         
         resultat = readElementText(element, "LargeurInitiale");
         if(resultat != null) {               
            retour[2] = new WDEntier4(resultat);
         }
         
         resultat = readElementText(element, "LargeurAffichageOuverture");
         if(resultat != null) {
            retour[3] = new WDEntier4(resultat);
         }
         
         resultat = readElementText(element, "VisibleOuverture");
         if(resultat != null) {
            retour[4] = new WDEntier4(resultat);
         }
      }
              
      return retour;
   }
   
   
   /**
    * {@inheritDoc}
    */   
   @Override
   public String getNodePath(UIElement pNoeud) {
      // For example, window "Ma Fen" gives "WinDev_Param/Ma_Fen", and its column "Col 1" gives
      // "WinDev_Param/Ma_Fen/Col_1". Only spaces are replaced. An element that is neither window,
      // column nor field gives "".
      StringBuffer buffer = new StringBuffer("");
      
      if(pNoeud.isFenetre()) {
         buffer.append(ROOT_ELEMENT_NAME).append("/");
         buffer.append(pNoeud.getName());
      }
      else if(pNoeud.isColonne()) {
         String path = getNodePath((UIElement)pNoeud.getPere()); 
         buffer.append(path); 
         buffer.append("/").append(pNoeud.getName());
      }
      else if(pNoeud.isChamp()) {                              
         buffer.append(ROOT_ELEMENT_NAME).append("/");
         buffer.append(pNoeud.getFenetreMere().getNomFenetre());
         String path = buildParentPath("",(FieldElement)pNoeud, "/");
         buffer.append(path);
         buffer.append("/").append(pNoeud.getName());
      }
      
      String resultat = buffer.toString().replace(' ', '_');
      // On associe à l'objet son chemin d'enregistrement pour accéder aux données plus rapidement
      pNoeud.setNomNoeudPersistance(resultat, getPersistenceType());
      
      return resultat;
   }
    
   @Override
   public WDEntier4[] getTraceWindowSettings()
   {
      // Eight slots: width, height, x, y, maximised, then the control-character,
      // horizontal-scrollbar and save-size flags. Any slot with no stored data stays null.
      WDEntier4[] retour = new WDEntier4[8];               
      
      // On lit les propriétés de la fenêtre de trace
      Element element = findElementByPath(ROOT_ELEMENT_NAME + "/" + TRACE_WINDOW_NODE, false);    
      if (element != null) {       
         String resultat;
         // Chargement de la taille d'ouverture
         resultat = readElementText(element, "TailleOuverture");                  
         if(resultat != null){
            String[] parties = resultat.split(",");
      
            if(parties.length >= 2) {
               retour[0] = new WDEntier4(parties[0]);
               retour[1] = new WDEntier4(parties[1]);
            }
         }                  
         
         // Chargement de la position d'ouverture
         resultat = readElementText(element, "PositionOuverture");
         if(resultat != null){
            String[] parties = resultat.split(",");
            if(parties.length >= 2) {
               retour[2] = new WDEntier4(parties[0]);
               retour[3] = new WDEntier4(parties[1]);
            }
         }
         
         // Chargement du mode d'ouverture
         resultat = readElementText(element, "MaximiseeOuverture");
         if(resultat != null) {      
            retour[4] = new WDEntier4(resultat);
         }     
   
         // Chargement de la préférence "Laisser les caractères de contrôle en ligne"
         resultat = readElementText(element, "LaisseCaractControle");
         if(resultat != null) {      
            retour[5] = new WDEntier4(resultat);
         }
         
         // Chargement de la préférence "Ajouter un ascenseur horizontal à la fenêtre de trace"
         resultat = readElementText(element, "AscenseurH");
         if(resultat != null) {      
            retour[6] = new WDEntier4(resultat);
         }
   
         // Chargement de la préférence "Sauver la taille de la fenêtre de trace"
         resultat = readElementText(element, "SauverTailleOuverture");
         if (resultat != null) {
            retour[7] = new WDEntier4(resultat);
         }            
      }
              
      return retour;
   }

    
   @Override   
   public String[] splitPath(String pChemin) {
      String[] retour = new String[2];
      
      // on défini la valeur par défaut. Si le chemin est un nœud et non une donnée, c'est la seule valeur de la chaine deux
      retour[1] = "";
      
      // On remplace les points, antislashs et slashs par des "/" et les espaces par des "_"
      String chemin = pChemin == null ? "" : pChemin;
      chemin = chemin.replaceAll("[.\\\\/]","/").replace(' ', '_');
      
      // On découpe la chaine selon les "/"
      StringTokenizer tokens = new StringTokenizer(chemin, "/");
      
      // On prepare le chemin
      StringBuffer b = new StringBuffer();  
      b.append("/");
      b.append(ROOT_ELEMENT_NAME);
      
      // On parcours les paramètres        
      while (tokens.hasMoreElements()) {
         String nodeName = tokens.nextToken();
         
         // Si nous sommes sur le dernier de la liste; c'est la valeur que nous cherchons donc
         // on le sauvegarde a part
         if (tokens.countTokens() == 0) {
            retour[1] = nodeName;
         }
         // Sinon on fait parti du cheminvers le noeud passé en paramètre
         else {
            b.append("/").append(nodeName);
         }
      }
      
      // On enregistre le chemin
      retour[0] = b.toString();
      
      return retour;       
   }
   
   @Override
   public int getPersistenceType() {
      return 1;
   }
   
   @Override
   public boolean supprimerTout() {
      document = createEmptyDocument();
      // Si on utilise un fichier pour stocker les données de persistance, on tente de supprimer 
      // le fichier de persistance
      if (mode == MODE_FILE) {
         File file = FileUtils.getFile(filePath);
   
         if (file.exists()) {
            return file.delete();
         }
      }
      // Sinon on réinitailise l'objet WDObjet  
      else {
         if (wdobjet != null) {
            wdobjet.setValeur("");
            return true;
         }
      }
      
      return false;
   }
}
