/*
 * Defines the shared base for protocol message elements: it writes and checks the outer "Element"
 * XML node, reads the element type name and builds the matching concrete element, and offers
 * helpers for dotted attribute names and case-insensitive Hashtable lookups. To read XML, a caller
 * can take the string from extractElementTypeFromXML, pass it to createMessageElement, and then
 * call loadFromXML on the new instance. Subclasses supply getMessageElementType and the
 * string-keyed getAttribute/setAttribute pair. The static helpers hold no state, so a subclass can
 * call them from any method.
 */
package evvalix;

import talderix.CAXMLUtiles;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;

import evvalix.exceptions.APPProtocolInvalidAttributeNameException;
import evvalix.exceptions.APPProtocolInvalidAttributeValueException;
import evvalix.exceptions.APPProtocolInvalidRequestTypeException;
import evvalix.exceptions.APPProtocolInvalidXMLException;
import evvalix.messages.APPProtocolErrorMessages;
import evvalix.utils.AppProviderProtocolXMLUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public abstract class APPMessageElement implements APPISerializable, APPIPropertiesMgr
{
    /**
     * Builds a new "Element" node with an "ElementType" child holding this instance's type name.
     * The node is not attached to docNode; the caller must append it, and subclasses can add their
     * own children beneath it.
     */
    public Node     writeToXML(int  protocolVersion, Document doc, Node docNode)
    {

        Element messageElementBase = doc.createElement("Element");
        AppProviderProtocolXMLUtils.writeXMLKeyString(doc, "ElementType", getMessageElementType(), messageElementBase);
        return messageElementBase;
    }

    /**
     * Only checks that docNode itself is named "Element", ignoring case; "element" passes. It
     * returns the same node so that subclasses can search its children, and reads nothing into
     * this object.
     */
    public Node     loadFromXML(int protocolVersion,Document doc, Node docNode) throws APPProtocolInvalidXMLException
    {
        Object[] arguments = new Object[1];
        if(docNode.getNodeName().compareToIgnoreCase("Element")==0)
            return docNode;
        else
        {
            arguments[0] = "Element";
            throw new APPProtocolInvalidXMLException(MessageFormat.format(APPProtocolErrorMessages.PDKPR004E, arguments),-1,-1);
        }
    }


    /**
     * Requires exactly one "ElementType" child element under docNode. Zero or two or more both
     * raise the PDKPR003E error, and so does a name mismatch on the single match. The returned
     * type string can be passed to createMessageElement.
     */
    public static String     extractElementTypeFromXML(Document doc, Node docNode)
                            throws APPProtocolInvalidXMLException
    {
        ArrayList childNodes;
        Node elementTypeNode = null;
        Object[] arguments = new Object[1];
        childNodes = CAXMLUtiles.getChildElementsByTagName(docNode, "ElementType");
        if(childNodes.size()!=1)
        {
            arguments[0] = "ElementType";
            throw new APPProtocolInvalidXMLException(MessageFormat.format(APPProtocolErrorMessages.PDKPR003E, arguments),-1,-1);
        }

        elementTypeNode = (Node)childNodes.get(0);
        if(elementTypeNode.getNodeName().compareToIgnoreCase("ElementType")==0)
        {
            return AppProviderProtocolXMLUtils.loadXMLValueString(elementTypeNode);
        }
        else
        {
            arguments[0] = "ElementType";
            throw new APPProtocolInvalidXMLException(MessageFormat.format(APPProtocolErrorMessages.PDKPR003E, arguments),-1,-1);
        }
    }

    /**
     * The type match ignores case, so "passwordrequest" yields an APPPasswordRequest. Each call
     * returns a fresh, default-constructed instance that still has to be filled by loadFromXML or
     * setAttribute. Any other type name raises the PDKPR002E error.
     */
    public static APPMessageElement     createMessageElement(String messageElementType)
                            throws APPProtocolInvalidRequestTypeException
    {
        Object[] arguments = new Object[1];
        if(messageElementType.compareToIgnoreCase(APPPasswordRequest.messageElementType)==0)
            return (new APPPasswordRequest());
        else if(messageElementType.compareToIgnoreCase(APPPasswordResponse.messageElementType)==0)
            return (new APPPasswordResponse());
        else if(messageElementType.compareToIgnoreCase(APPErrorResponse.messageElementType)==0)
            return (new APPErrorResponse());
        else
        {
            arguments[0] = messageElementType;
            throw new APPProtocolInvalidRequestTypeException(MessageFormat.format(APPProtocolErrorMessages.PDKPR002E, arguments),-1,-1);
        }
    }


    public abstract ArrayList       getAttribute(String key) throws APPProtocolInvalidAttributeNameException;
    public abstract void            setAttribute(String key, String value) throws APPProtocolInvalidAttributeNameException,
                                    APPProtocolInvalidAttributeValueException;

    public abstract String          getMessageElementType();

    // Splits "name.key" into [name, key]; key is empty when there is no dot
    public static ArrayList      prepareAttributeName(String name)
    {
        // The split happens at the first dot only, so "PassProps.a.b" gives ["PassProps", "a.b"]
        // and ".x" gives ["", "x"].
        ArrayList result = new ArrayList();
        int pos = -1;
        String resultName = "";
        String resultKey = "";
        pos = name.indexOf(".");
        if(pos!=-1)
        {
            resultName = name.substring(0, pos);
            resultKey  = name.substring(pos+1, name.length());
        }
        else
        {
            resultName = name;
            resultKey  = "";
        }

        result.add(0,resultName);
        result.add(1,resultKey);
        return result;
    }

    public static Object getHashtableValue(Hashtable table, String key)
    {
        return getHashtableValue(table, key, true);

    }

    /**
     * Does a linear scan over all keys, so it costs O(n) even when the match is exact. Every key
     * is cast to String. The result is the value's toString, not the stored object, or null when
     * the table is empty or nothing matches. Example: with {"Host" → 5} and key "host", it returns
     * "5" under ignore_case and null otherwise.
     */
    public static Object getHashtableValue(Hashtable table, String key, boolean ignore_case)
    {
        Object result = null;
        if(!table.isEmpty())
        {
            Enumeration keys = table.keys();
            while(keys.hasMoreElements())
            {
                String value = (String)keys.nextElement();
                if(ignore_case)
                {
                    if(key.compareToIgnoreCase(value)==0)
                    {
                        result = table.get(value).toString();
                        break;
                    }
                }
                else
                {
                    if(key.compareTo(value)==0)
                    {
                        result = table.get(value).toString();
                        break;
                    }
                }
            }

        }
        return result;
    }

    public static boolean isHashtableContainsKey(Hashtable table, String key)
    {
        return isHashtableContainsKey(table, key, true);
    }

    /**
     * Presence is judged by getHashtableValue returning non-null, so it follows the same case rule
     * and the same linear scan.
     */
    public static boolean isHashtableContainsKey(Hashtable table, String key, boolean ignore_case)
    {
        boolean result = false;
        if(null!=getHashtableValue(table, key, ignore_case))
            result = true;
        return result;
    }

}
