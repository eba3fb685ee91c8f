/*
 * Static helpers over the W3C DOM API. They parse documents from a runtime value, a file or a URL,
 * read qualified names, attribute values and text, and step through child nodes. Every parse
 * method takes its DocumentBuilder from the caller. getBuilder supplies one per thread, and
 * createDocument makes a fresh one each time, both configured by createBuilder. Namespace-aware
 * parsing there is what lets readQName and lookupNamespaceUri find xmlns declarations as
 * namespaced attributes. Unreferenced entity references are left as nodes, and getTextWithCharRefs
 * turns numeric ones into characters.
 */
package fr.pcsoft.wdjava.xml;

import fr.pcsoft.wdjava.core.ErrorCodes;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.ApplicationPlatform;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.ressources.messages.Messages;
import fr.pcsoft.wdjava.core.utils.PlatformUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.file.FileUtils;
import fr.pcsoft.wdjava.file.WDFileException;
import resource.ResourceManager;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.net.URL;
import java.nio.charset.Charset;

import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XmlDomUtils
{
   private static final String COMMENT_NODE_NAME = "comment";

   /**
    * Stays null until the first getBuilder call, which installs the ThreadLocal whose initial
    * value comes from createBuilder.
    */
   private static ThreadLocal<DocumentBuilder> dcache = null;

   /**
    * Reads an attribute whose value is a qualified name, splits it at the first colon, and
    * resolves the prefix against the namespace declarations in scope. For example, "p:item" gives
    * prefix "p" and local name "item". It returns null when the attribute is absent or no
    * namespace URI is found.
    */
   public final static QName readQName(Element elt, String attName, String namespaceUri, String xmlnsAttName)
   {
      String val = getAttributeValue(attName, xmlnsAttName, elt);
      if (val == null)
         return null;
      String prefix = null;
      int idx = val.indexOf(':');
      if (idx != -1)
         prefix = val.substring(0, idx);
      // With no colon, idx is -1, so the whole value becomes the local name.
      String localName = val.substring(idx + 1);

      String uri = null;
      // An unprefixed value takes the caller's namespaceUri when one is given, so the default
      // xmlns lookup only happens when namespaceUri is null.
      if (prefix == null && namespaceUri != null)
      {
         uri = namespaceUri;
      }
      else
      {
         uri = lookupNamespaceUri(elt, prefix);
      }

      if (uri != null)
      {
         return new QName(uri, localName);
      }
      return null;
   }

   public final static QName getQName(Node elem)
   {
      return new QName(elem.getNamespaceURI(), elem.getLocalName());
   }

   /**
    * Replaces each character that is invalid at its position with '_' and keeps the length, so "1a
    * b" becomes "_a_b". A colon is not accepted by isXmlNameChar either.
    */
   public final static String toXmlName(String str)
   {
      if (PlatformUtils.getPlatform() == ApplicationPlatform.ANDROID)
      {
         str = StringUtils.normalizeForAndroid(str);
      }
      StringBuffer buf = new StringBuffer(str);
      int len = buf.length();
      for (int i = 0; i < len; i++)
      {
         char ch = buf.charAt(i);
         if (!isXmlNameChar(ch, i == 0))
         {
            buf.setCharAt(i, '_');
         }
      }
      return buf.toString();
   }

   /**
    * A null namespaceUri selects the non-namespaced lookup by plain name. A null result means the
    * attribute is absent, which is distinct from an empty value.
    */
   public final static String getAttributeValue(String localName, String namespaceUri, Element elem)
   {
      Attr attr = null;
      if (namespaceUri != null)
      {
         attr = elem.getAttributeNodeNS(namespaceUri, localName);
      }
      else
      {
         attr = elem.getAttributeNode(localName);
      }
      if (attr == null)
         return null;
      return attr.getValue();

   }

   /**
    * Starts from an attribute's owner element, from the element itself, or from the parent of any
    * other node. It returns the first declaration found going outward and stops with null at the
    * first non-element ancestor, such as the Document. A null prefix looks for a default xmlns
    * declaration.
    */
   public static String lookupNamespaceUri(Node elem, String prefix)
   {
      String uri = null;

      int type = elem.getNodeType();

      switch (type)
      {
         case Node.ATTRIBUTE_NODE:
         {
            elem = ((Attr) elem).getOwnerElement();
            break;
         }
         case Node.ELEMENT_NODE:
         {
            break;
         }
         default:
         {
            elem = elem.getParentNode();
            break;
         }
      }

      Element element = null;
      // Walk up the chain of enclosing elements only
      while (elem != null && elem.getNodeType() == Node.ELEMENT_NODE)
      {
         element = (Element) elem;
         if (prefix == null)
         {
            uri = getAttributeValue("xmlns", null, element);
         }
         else
         {
            // In namespace-aware DOM, an xmlns:p declaration is an attribute in the XMLNS
            // namespace whose local name is p.
            uri = getAttributeValue(prefix, XMLConstants.XMLNS_ATTRIBUTE_NS_URI, element);
         }

         if (uri != null)
         {
            break;
         }

         elem = elem.getParentNode();
      }

      return uri;
   }

   /**
    * Collects the first continuous run of text among the direct children. Nodes before the run are
    * skipped, and the first non-text node after it ends the loop by setting i past the end. For
    * children [comment, text "a", entity ref "#66", element, text "c"], the result is "a" followed
    * by char 66, and "c" is never reached.
    */
   private final static String getTextWithCharRefs(Node elem, boolean myIgnoreCDATA)
   {
      NodeList children = elem.getChildNodes();
      if (children != null && children.getLength() != 0)
      {
         StringBuffer sb = new StringBuffer();
         Node node;
         String charRef;
         String text;
         boolean afterText = false; // Once text has been read, stop at the
         // first other node
         int i;
         for (i = 0; i < children.getLength(); i++)
         {
            node = children.item(i);
            switch (node.getNodeType())
            {
               case Node.CDATA_SECTION_NODE:
                  // When the flag is false, a CDATA section is not collected and ends a run
                  // already started. When it is true, the case falls through and the CDATA content
                  // is appended like text.
                  if (!myIgnoreCDATA)
                  {
                     if (afterText)
                     {
                        i = children.getLength();
                     }
                     break;
                  }
                  // CDATA is read as text
               case Node.TEXT_NODE:
               {
                  sb.append(node.getNodeValue());
                  afterText = true;
                  break;
               }
               case Node.ENTITY_REFERENCE_NODE:
               {
                  charRef = node.getNodeName();
                  // Only references named '#' plus digits are decoded. Named entity references are
                  // skipped or end the run.
                  if (charRef == null || !charRef.matches("#[0-9]+"))
                  {
                     if (afterText)
                     {
                        i = children.getLength();
                     }
                     break;
                  }

                  int value = ErrorCodes.parseInt(charRef.substring(1));
                  sb.append((char) value);
                  afterText = true;
                  break;
               }
               default:
               {
                  if (afterText)
                     i = children.getLength();
               }
            }
         }

         return sb.toString();
      }

      return "";
   }

   /**
    * Binary content takes its encoding from a byte-order mark, then from the value's unicode flag
    * (UTF-16LE), and otherwise from the encoding argument. An encoding the JVM cannot load is
    * replaced by the file.encoding property. Empty binary or blank text yields a new empty
    * document instead of a parse error. Any failure, including I/O, becomes an XmlException
    * carrying the format message.
    */
   public static Document parseDocument(DocumentBuilder db, WDObjet str, String encoding) throws XmlException
   {
      Document doc = null;
      try
      {
         if (str.isMemoBinaire())
         {
            // Should be ok for unicode - see gestion of BOM in Java API.
            byte[] data = str.getDonneeBinaire();
            FileUtils.Bom bom = FileUtils.detectBom(data);
            if (bom != null)
            {
               encoding = bom.getCharsetName();
            }
            else
            {
               if (str.isUnicode())
                  encoding = "UTF-16LE";
            }
            if (encoding != null && !Charset.isSupported(encoding))
            {
               encoding = System.getProperty("file.encoding");
            }
            InputStream ins = null;
            if (data != null && data.length > 0)
            {
               try
               {
                  ins = new ByteArrayInputStream(data);
                  // The BOM bytes are consumed before the parser sees the stream. The explicit
                  // encoding set below then governs decoding.
                  if (bom != null)
                  {
                     byte[] tmp = new byte[bom.getLength()];
                     ins.read(tmp);
                  }
                  InputSource is = new InputSource(ins);
                  if (encoding != null)
                  {
                     is.setEncoding(encoding);
                  }
                  doc = db.parse(is);
               }
               finally
               {
                  if (ins != null)
                  {
                     ins.close();
                  }
               }
            }
            else
            {
               // Creation d un document vide  
               doc = db.newDocument();
            }
         }
         else
         {
            String content = str.getString();
            // Text is trimmed before parsing, so leading whitespace cannot precede the XML
            // declaration.
            String txt = content == null ? "" : content.trim();
            if (txt.equals(""))
            {
               doc = db.newDocument();
            }
            else
            {
               StringReader txtReader = null;
               try
               {
                  txtReader = new StringReader(txt);
                  doc = db.parse(new InputSource(txtReader));
               }
               finally
               {
                  if (txtReader != null)
                     txtReader.close();
               }

            }
         }

      }
      catch (Exception e1)
      {
         throw new XmlException(Messages.getErrorMessage("#XML_ERREUR_FORMAT"), e1.getMessage());
      }
      return doc;
   }

   /**
    * Parses a file after skipping any BOM and uses the BOM's charset as the encoding when one is
    * found. The stream is closed in finally whatever the outcome.
    */
   public static Document parseFile(DocumentBuilder db, String fcPath) throws XmlException, WDFileException
   {
      Document doc = null;
      FileUtils.BomInputStream fileReader = null;
      try
      {
         File fc = FileUtils.getFile(fcPath);
         // The WDFileException thrown here is caught by the catch below and rethrown as an
         // XmlException.
         if (!fc.exists())
         {
            //les erreurs de HF
            throw new WDFileException(Messages.getErrorMessage("#ERREUR_HF_ACCES_FICHIER_EXTERNE", fcPath));
         }
         fileReader = new FileUtils.BomInputStream(new FileInputStream(fc));

         fileReader.skipBom();
         InputSource fc_i = new InputSource(fileReader);
         if (fileReader.getBom() != null)
         {
            fc_i.setEncoding(fileReader.getBom().getCharsetName());
         }
         doc = db.parse(fc_i);
      }
      catch (Exception e)
      {
         throw new XmlException(Messages.getErrorMessage("#XML_ERREUR_FORMAT"), e.getMessage());
      }
      finally
      {
         if (fileReader != null)
         {
            try
            {
               fileReader.close();
            }
            catch (IOException ignored)
            {
            }
         }
      }
      return doc;
   }

   /**
    * Returns the child at zero-based position pos, not counting comments when ignoreComments is
    * set, or null when pos is negative or past the end. For children [comment, A, B] with
    * ignoreComments true, pos 1 gives B.
    */
   public static Node getChildAt(Node elem, int pos, boolean ignoreComments)
   {
      Node node = elem.getFirstChild();
      int i = 0;
      while (node != null)
      {
         if (ignoreComments && node.getNodeType() == Node.COMMENT_NODE)
         {
            //No op
         }
         else
         {
            if (i++ == pos)
               break;
         }
         node = node.getNextSibling();
      }
      return node;
   }

   @SuppressWarnings("unchecked")
   public final static <T extends Node> T getNextSiblingOfType(Node elem, Class<T> clazz)
   {
      while ((elem = elem.getNextSibling()) != null)
      {
         if (clazz.isInstance(elem))
            return (T) elem;
      }
      return null;
   }

   /**
    * Underscore, ASCII letters and characters above 0xBF, except 215 and 247, are accepted
    * anywhere. Digits, '-' and '.' are accepted only after the first position.
    */
   private final static boolean isXmlNameChar(char ch, boolean firstChar)
   {
      if (ch == '_' || (ch >= 'A' && ch <= 'Z') || (ch >= 'a' && ch <= 'z') || (ch > 0x00BF && ch != 215 && ch != 247))
      {
         return true;
      }
      if (firstChar)
         return false;
      if (ch == '-' || ch == '.' || (ch >= '0' && ch <= '9'))
         return true;

      return false;
   }

   /**
    * Counts children with the same comment rule as getChildAt, so every pos from 0 to the count
    * minus 1 returns a node there.
    */
   public static int countChildren(Node elem, boolean ignoreComments)
   {
      Node node = elem.getFirstChild();
      int i = 0;
      while (node != null)
      {
         if (ignoreComments && node.getNodeType() == Node.COMMENT_NODE)
         {
            //No op
         }
         else
         {
            i++;
         }
         node = node.getNextSibling();
      }
      return i;
   }

   /**
    * Does not use the per-thread cache, so each call builds a new DocumentBuilder.
    */
   public static Document createDocument()
   {
      return createBuilder().newDocument();
   }

   /**
    * Tries a named application resource first and falls back to resolving the string as a URL. The
    * system id is set to url so the parser can resolve relative references against it. I/O errors
    * keep their own message, while parse errors get the format message.
    */
   public static Document parseUrl(DocumentBuilder db, String url) throws XmlException
   {
      Document doc = null;
      InputStream input = ResourceManager.openNamedResource(url);
      if (input == null)
      {
         try
         {
            URL u = FileUtils.getUrl(url, null);
            if (u == null)
            {
               throw new XmlException("Invalid URL.");
            }
            input = u.openStream();
         }
         catch (IOException e1)
         {
            throw new XmlException(e1.getMessage());
         }
      }
      try
      {
         FileUtils.BomInputStream bomInput = new FileUtils.BomInputStream(input);
         // Reassigning input makes the finally block close the BOM wrapper, which in turn covers
         // the underlying stream.
         input = bomInput;
         bomInput.skipBom();
         InputSource fc_i = new InputSource(input);
         fc_i.setSystemId(url);
         if (bomInput.getBom() != null)
         {
            fc_i.setEncoding(bomInput.getBom().getCharsetName());
         }
         doc = db.parse(fc_i);
      }
      catch (IOException e)
      {
         throw new XmlException(e.getMessage());
      }
      catch (SAXException e1)
      {
         throw new XmlException(Messages.getErrorMessage("#XML_ERREUR_FORMAT"), e1.getMessage());
      }
      finally
      {
         if (input != null)
            try
            {
               input.close();
            }
            catch (IOException ignored)
            {
            }
      }
      return doc;
   }

   @SuppressWarnings("unchecked")
   public final static <T extends Node> T getFirstChildOfType(Node elem, Class<T> clazz)
   {
      Node node = elem.getFirstChild();
      while (node != null)
      {
         if (clazz.isInstance(node))
            return (T) node;
         node = node.getNextSibling();
      }
      return null;
   }

   /**
    * True for CDATA sections as well as plain text nodes, the same pair that removeTextNodes
    * deletes.
    */
   public final static boolean isText(Node node)
   {
      final short nodeType = node.getNodeType();
      return nodeType == Node.TEXT_NODE || nodeType == Node.CDATA_SECTION_NODE;
   }

   /**
    * Returns the qualified node name when prefixed is set or when the node has no local name, such
    * as DOM Level 1 nodes or "#document", and the local name otherwise. Comments map to "comment".
    * Text, CDATA and processing instructions fall outside the switch and give "".
    */
   public final static String getName(Node node, boolean prefixed)
   {
      String name = "";
      switch (node.getNodeType())
      {
         case Node.ATTRIBUTE_NODE:
         case Node.ELEMENT_NODE:
         case Node.ENTITY_NODE:
         case Node.ENTITY_REFERENCE_NODE:
         case Node.DOCUMENT_NODE:
         case Node.NOTATION_NODE:
         {
            if (prefixed || node.getLocalName() == null)
            {
               name = node.getNodeName();
            }
            else
            {
               name = node.getLocalName();
            }
         }
            break;

         case Node.COMMENT_NODE:
            name = COMMENT_NODE_NAME;
            break;
      }
      return name;
   }

   /**
    * Builds a namespace-aware, non-validating parser that keeps comments and leaves entity
    * references as nodes. The resolver answers every external entity with empty input, so nothing
    * external is ever fetched. On a configuration error it reports through WDErreurManager and
    * returns null.
    */
   private final static DocumentBuilder createBuilder()
   {
      DocumentBuilderFactory dbf = null;
      DocumentBuilder db = null;
      try
      {
         dbf = DocumentBuilderFactory.newInstance();
         dbf.setExpandEntityReferences(false);
         dbf.setIgnoringComments(false);
         dbf.setNamespaceAware(true);
         dbf.setValidating(false);
         db = dbf.newDocumentBuilder();
         db.setEntityResolver(new EntityResolver()
         {
            public InputSource resolveEntity(String publicId, String systemId) throws SAXException, IOException
            {
               return new InputSource(new StringReader(""));
            }
         });
      }
      catch (ParserConfigurationException e)
      {
         WDErreurManager.reportError(e.getMessage(), new String[] { Messages.getErrorMessage("#ERR_CREATION_PARSEUR_XML") });
      }
      return db;
   }

   /**
    * Removes only direct text and CDATA children. Descendants further down are left alone.
    */
   public final static void removeTextNodes(Node node)
   {
      NodeList nodes = node.getChildNodes();
      // Backwards, since the live list shrinks as children are removed
      for (int i = nodes.getLength() - 1; i >= 0; i--)
      {
         Node n = nodes.item(i);

         final short nodeType = n.getNodeType();
         if (nodeType == Node.TEXT_NODE || nodeType == Node.CDATA_SECTION_NODE)
         {
            node.removeChild(n);
         }
      }

   }

   /**
    * Returns the node value for attributes, text and CDATA, and the first text run for elements.
    * Comments, processing instructions and other node types give "", as does any null value.
    */
   public final static String getText(Node elem, boolean myIgnoreCDATA)
   {
      String value = "";
      switch (elem.getNodeType())
      {
         case Node.COMMENT_NODE:
         case Node.PROCESSING_INSTRUCTION_NODE:
         {
            break;
         }
         case Node.ATTRIBUTE_NODE:
         case Node.TEXT_NODE:
         case Node.CDATA_SECTION_NODE:
         {
            value = elem.getNodeValue();
            break;
         }
         case Node.ELEMENT_NODE:
         {
            value = getTextWithCharRefs(elem, myIgnoreCDATA);
            break;
         }
      }
      return value == null ? "" : value;
   }

   /**
    * Returns the calling thread's cached builder, created by createBuilder the first time the
    * thread asks. When no builder is found, a new ThreadLocal replaces dcache before the read is
    * repeated.
    */
   public final static DocumentBuilder getBuilder()
   {
      DocumentBuilder b = null;
      if (dcache != null)
      {
         b = dcache.get();
      }
      if (b == null)
      {
         dcache = new ThreadLocal<DocumentBuilder>()
         {
            @Override
            protected DocumentBuilder initialValue()
            {
               return createBuilder();
            }
         };
         b = dcache.get();
      }
      return b;
   }

}
