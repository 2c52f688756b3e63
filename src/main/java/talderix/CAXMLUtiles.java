/*
 * Static DOM helpers for four jobs: parsing a string into a Document, building an empty Document
 * or one with a root element, serialising a Document to text, and listing a node's direct
 * children. Every call creates its own factory or transformer, so calls share no state. Failures
 * inside the builder, parser or transformer steps are wrapped in CAXMLUtilsException, each with
 * its own message code and -1 for both codes.
 */
package talderix;

import talderix.exceptions.CAXMLUtilsException;
import talderix.messages.CAXMLUtilsErrorMessages;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class CAXMLUtiles {

	/**
	 * Matches only direct children, comparing getNodeName without regard to case. A child named
	 * ITEM matches tagName item, and a prefixed name must include its prefix. Returns an empty
	 * list when there are no children.
	 */
	public static ArrayList getChildElementsByTagName(Node docNode, String tagName)
	{
		NodeList nodeChilds = docNode.getChildNodes();
		ArrayList returnList = new ArrayList();

		if((nodeChilds != null) && (nodeChilds.getLength() != 0))
		{
			int length = nodeChilds.getLength();

			for(int i = 0; i < length; i++)
			{
				if(nodeChilds.item(i).getNodeName().compareToIgnoreCase(tagName) == 0)
				{
					returnList.add(nodeChilds.item(i));
				}
			}
		}

		return returnList;
	}

	/**
	 * Keeps every non-text child, including comments and CDATA sections, and keeps text children
	 * only when includeTextNodes is true. Whitespace between elements counts as text.
	 */
	public static ArrayList getChildElements(Node docNode, boolean includeTextNodes)
	{
		NodeList nodeChilds = docNode.getChildNodes();
		ArrayList returnList = new ArrayList();

		if((nodeChilds != null) && (nodeChilds.getLength() != 0))
		{
			int length = nodeChilds.getLength();

			for(int i = 0; i < length; i++)
			{
				if(((nodeChilds.item(i).getNodeType() == Node.TEXT_NODE) && (includeTextNodes == true)) ||
						(nodeChilds.item(i).getNodeType() != Node.TEXT_NODE))
				{
					returnList.add(nodeChilds.item(i));
				}
			}
		}

		return returnList;
	}

	public static Document createXMLDocument(String rootName) throws CAXMLUtilsException {
		DOMImplementation impl = null; 
		try {
			
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Use document builder factory
            DocumentBuilder builder = factory.newDocumentBuilder();
            impl = builder.getDOMImplementation();
        }
        catch (Exception ex) {
        	throw new CAXMLUtilsException(ex, CAXMLUtilsErrorMessages.CAUTL004E, -1, -1);
        }
        // The root element has no namespace and the document has no doctype. This call is outside
        // the try, so a DOMException for an invalid root name reaches the caller unwrapped.
        return impl.createDocument(null, rootName, null);
	}
	
	public static Document createEmptyXMLDocument() throws CAXMLUtilsException {
        Document document = null;
        try
        {
        	DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // Use document builder factory
            DocumentBuilder builder = factory.newDocumentBuilder();
            // The returned document has no root element yet.
            document = builder.newDocument();
        }
        catch (Exception ex)
        {
        	throw new CAXMLUtilsException(ex, CAXMLUtilsErrorMessages.CAUTL003E, -1, -1);
        }
        
        return document;
	}
	
	public static String writeXMLToString(Document doc) throws CAXMLUtilsException {
		StringWriter sw = new StringWriter();
		try
		{
			Transformer serializer = TransformerFactory.newInstance().newTransformer();

			// Sets the encoding named in the XML declaration. The StringWriter receives
			// characters, so no bytes are produced here.
			serializer.setOutputProperty(OutputKeys.ENCODING,"ISO-8859-1");
			serializer.transform(new DOMSource(doc), new StreamResult(sw));
		}
		catch (Exception ex)
		{
			throw new CAXMLUtilsException(ex, CAXMLUtilsErrorMessages.CAUTL002E, -1, -1);
		}
		
		return sw.toString();
	}

	/* Load XML*/
	public static Document loadXMLFromString(String str) throws CAXMLUtilsException {		
		Document returnDoc = null; 

		try
		{
			DocumentBuilderFactory factory =
					DocumentBuilderFactory.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			// If the parser supports neither feature, setFeature throws, and the call fails with
			// CAUTL001E like any parse error; a null str fails the same way.
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder        builder = factory.newDocumentBuilder();
	        returnDoc = builder.parse( new InputSource(new StringReader(str)));
		}
		catch(Exception ex)
		{
			throw new CAXMLUtilsException(ex, CAXMLUtilsErrorMessages.CAUTL001E, -1, -1);
		}

		return returnDoc;
	}
}
