package evvalix.utils;

import talderix.CAXMLUtiles;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import evvalix.exceptions.APPProtocolInvalidXMLException;
import evvalix.messages.APPProtocolErrorMessages;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.w3c.dom.Text;

/**
 * This utility class is responsible for parsing and writing XML
 */


public class AppProviderProtocolXMLUtils {
	
	/**
	 * @param parentNode org.w3c.dom.Node Key which is regarding as String one
	 * @return String
	 */
	public static String loadXMLValueString(Node parentNode) {
		Node	 	textNode = null;
		String		value = "";
		
		// Only the first child is read. An element with no children gives "". A first child that
		// is itself an element gives null, because DOM elements have no node value.
		textNode = parentNode.getFirstChild();
		if (textNode == null){
			value = "";			
		}else{
			value =  textNode.getNodeValue();			
		}
		return value;
	}
	/**
	 * parses an XML representation of an int type key and get an int, or an exception with current key name
	 * @param parentNode org.w3c.dom.Node Key which is regarding as an INT one
	 * @return int 
	 */
	public static int loadXMLValueInt(Node parentNode) throws APPProtocolInvalidXMLException {
		Node	 	textNode = null;
		String		value = "";
		Object[] 	arguments = new Object[1];
		String		key = "";
		 
		textNode = parentNode.getFirstChild();
		// An empty key is rejected here with PDKPR005E, naming the key, rather than read as 0.
		if (textNode == null){
			key = parentNode.getNodeName();
			arguments[0] = key;
			// "STATIC" is passed as the origin name, since this is a static method.
			throw new APPProtocolInvalidXMLException("STATIC",MessageFormat.format(APPProtocolErrorMessages.PDKPR005E, arguments), -1, -1);			
		}else{
			value =  textNode.getNodeValue();			
		}
		// Text that is not a plain decimal int, including surrounding spaces such as " 5", throws
		// NumberFormatException and not APPProtocolInvalidXMLException.
		return Integer.valueOf(value);
	}
		
	/**
	 * @param parentNode org.w3c.dom.Node Key which is regarding as Hashtable one
	 * @return Hashtable 
	 */
	public static Hashtable loadXMLValueHashtable(Node parentNode) {
		ArrayList hashtableNodes = null;
		Node	 	textNode = null;
		Hashtable returnedHashtable = null;
		String		value = "";
		String		key = ""; 
		
		// Returns null only if getChildElements returns null. Otherwise the result is a table,
		// empty when there are no child elements.
		hashtableNodes = CAXMLUtiles.getChildElements(parentNode, false);
		if (hashtableNodes != null) {
			returnedHashtable = new Hashtable();
			for(int i = 0; i < hashtableNodes.size();i++)	{
				Node childNode = (Node)hashtableNodes.get(i);					
				key = childNode.getNodeName();
			  	textNode = childNode.getFirstChild();
				 if (textNode == null){
					 value = "";	
				 }else{
					 value =  textNode.getNodeValue();			
				 }
				 // Child names are the keys, so a repeated name keeps only its last value.
				 returnedHashtable.put(key, value);
			}
		}		
		return returnedHashtable;
	}
	/**
	 * parses an XML representation of List Type key and get an ArrayList with list of strings, or an exception with current key name
	 * @param parentNode org.w3c.dom.Node Key which is regarding as a list one
	 * @param listInnerKeyName the name of the single key of this list
	 * @return ArrayList of the inner key values
	 */
	public static ArrayList loadXMLValueList(Node parentNode, String listInnerKeyName) throws APPProtocolInvalidXMLException {
		ArrayList 	returnedList = null;
		NodeList 	listNodes = null;
		Node		textNode = null;
		String		value = null;
		Object[]	arguments = new Object[1];

		// Matching ignores case and skips all other children. For example,
		// <l><item>a</item><ITEM>b</ITEM><x>c</x></l> with "item" gives ["a", "b"] in document
		// order.
		listNodes = parentNode.getChildNodes();
		if (listNodes != null) {
			returnedList = new ArrayList();
			for(int i = 0; i < listNodes.getLength();i++)	{
				Node childNode = listNodes.item(i);
				if (childNode.getNodeName().compareToIgnoreCase(listInnerKeyName)==0) {
					textNode = childNode.getFirstChild();
					// One empty matching element fails the whole list with PDKPR005E naming that
					// element.
					if (textNode == null){
						arguments[0] = childNode.getNodeName();
						throw new APPProtocolInvalidXMLException("STATIC",MessageFormat.format(APPProtocolErrorMessages.PDKPR005E, arguments), -1, -1);			
					}else{
						value =  textNode.getNodeValue();			
					}
					returnedList.add(value);
				}
			}
		}
		return returnedList;
	}
	
	/**
	 * @param keyName java.lang.String
	 * @param parentNode org.w3c.dom.Node
	 * @param value int
	 */
	public static void writeXMLKeyInt( Document document, String keyName , 
									   int value, 
									   Node parentNode ) {
		// keyName must be a valid XML name, or createElement throws DOMException. For example, a
		// value of -5 is written as the text "-5".
		Element keyElement = document.createElement(keyName);
		Text textElement = document.createTextNode(String.valueOf(value));
		keyElement.appendChild(textElement);
		parentNode.appendChild(keyElement);
	}

	/**
	 * @param keyName java.lang.String
	 * @param parentNode org.w3c.dom.Node
	 * @param value String
	 */	
	public static void writeXMLKeyString( Document document, String keyName , 
									String value, 
									Node parentNode ) {
		Element keyElement = document.createElement(keyName);
		// String.valueOf on a null String writes the text "null", not an empty element.
		Text textElement = document.createTextNode(String.valueOf(value));
		keyElement.appendChild(textElement);
		parentNode.appendChild(keyElement);
	}
	
	/**
	 * @param hashKeyName String the name of the hashKey
	 * @param hash Hashtable the Hashtable representation of this key
	 * @param parentNode Node
	 */
	public static void writeXMLKeyHashtable( Document document, String hashKeyName, Hashtable hash, Node parentNode) {
		// A null table writes nothing, and an empty table writes an empty element. Keys must be
		// Strings that are valid XML names. Child order follows the Hashtable enumeration, not
		// insertion order.
		if(hash != null) {			
			Element elementHashtable = document.createElement(hashKeyName);
			Enumeration keys = hash.keys();
			while (keys.hasMoreElements()) {
				String key = (String)keys.nextElement();
				Element keyElement = document.createElement(key);
				// Values are written with String.valueOf, so reading back with
				// loadXMLValueHashtable gives their text, not the original objects.
				Text textElement = document.createTextNode(String.valueOf(hash.get(key)));
				keyElement.appendChild(textElement);
				elementHashtable.appendChild(keyElement);								
			}
			parentNode.appendChild(elementHashtable);
		}	
	}	
	
	
	/**
	 * Write an ArrayList of Strings as an Arraylist 
	 * @param listKeyName java.lang.String the name of this inner list key
	 * @param listInnerKeyName the name of the single key of this Arraylist
	 * @param list the java.util.ArrayList representation of this key
	 * @param parentNode the containing element of this key
	 */		
	public static void writeXMLKeyList( Document document, String listKeyName, String listInnerKeyName, ArrayList list,
								Node parentNode ) {

		// A null list writes nothing, and an empty list writes an empty element. Items keep their
		// list order, so loadXMLValueList reads them back in the same order as strings.
		if (list!=null) {
			Element elementList = document.createElement(listKeyName);
			int size = list.size();
			for (int i = 0; i < size; i++) {
				Element keyElement = document.createElement(listInnerKeyName);
				Text textElement = document.createTextNode(String.valueOf(list.get(i)));
				keyElement.appendChild(textElement);
				elementList.appendChild(keyElement);
			}
			parentNode.appendChild(elementList);
		}
	}
	

	

}
