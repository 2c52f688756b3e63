/*
 * Represents a request for a password. It carries the required property names, a query and its
 * type, a lock time in seconds, and a reason string, on top of whatever APPRequestBase holds.
 * loadFromXML and writeToXML place these fields in a "PasswordRequest" node under the node
 * produced by the base class. setAttribute and getAttribute expose the same five fields by
 * case-insensitive name and pass every other name on to the base class. This lets callers use one
 * string interface for both levels.
 */
package evvalix;

import talderix.CAXMLUtiles;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import evvalix.exceptions.APPProtocolInvalidAttributeNameException;
import evvalix.exceptions.APPProtocolInvalidAttributeValueException;
import evvalix.exceptions.APPProtocolInvalidXMLException;
import evvalix.messages.APPProtocolErrorMessages;
import evvalix.utils.AppProviderProtocolXMLUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public class APPPasswordRequest extends APPRequestBase
{
    /**
     * createMessageElement compares against this name, ignoring case, when choosing this class,
     * and getMessageElementType returns it.
     */
    public  static String   messageElementType = "PasswordRequest";
    private final String    DEFAULT_REQUEST_REASON="";
    private final int       DEFAULT_LOCK_TIME = 0;

    /**
     * Holds the names of required password properties. XML loading replaces the list, while
     * setAttribute("RequiredProps", ...) appends one entry per call.
     */
    private ArrayList       m_requiredPasswordProperties;
    private int             m_lockTimeSec;
    private String          m_passwordQuery;
    private int             m_passwordQueryType;
    private String          m_requestReason;

    /**
     * The defaults are an empty property list, an empty query and reason, a lock time of 0, and
     * the key-value query type from APPConsts.
     */
    public APPPasswordRequest()
    {
        super();
        m_lockTimeSec = DEFAULT_LOCK_TIME;
        m_requiredPasswordProperties = new ArrayList();
        m_passwordQueryType = APPConsts.PASSWORD_QUERY_TYPE_KEY_VALUE;
        m_passwordQuery = "";
        m_requestReason = DEFAULT_REQUEST_REASON;
    }


    /**
     * propList is copied into a new ArrayList, so later changes to the caller's list do not reach
     * this request; the element objects themselves are shared.
     */
    public APPPasswordRequest(int timeout, Hashtable applicationDescriptions, int lock_time,
                                        ArrayList propList, int query_type, String query, String reason)
    {
        super(timeout, applicationDescriptions);
        m_lockTimeSec = lock_time;
        m_requiredPasswordProperties    = new ArrayList(propList);
        m_passwordQueryType             = query_type;
        m_passwordQuery                 = query;
        m_requestReason                 = reason;
    }


    /**
     * The base class's loadFromXML runs first, and its returned node is where the
     * "PasswordRequest" child is looked for. Any exception it throws ends the load before any
     * field here changes.
     */
    public Node loadFromXML(int protocolVersion,Document doc, Node docNode) throws APPProtocolInvalidXMLException
    {
        ArrayList           request_base_child_nodes = null;
        NodeList           password_request_child_node_list = null;
        Node                password_request_node = null;
        Node                request_base_element = null;
        Object[] arguments = new Object[1];

        request_base_element = super.loadFromXML(protocolVersion, doc, docNode);

        // Exactly one "PasswordRequest" child is accepted. A missing or repeated one raises the
        // PDKPR003E error tagged with this element type.
        request_base_child_nodes = CAXMLUtiles.getChildElementsByTagName(request_base_element,"PasswordRequest");
        if(request_base_child_nodes!=null && request_base_child_nodes.size()==1)
        {
            password_request_node = (Node)request_base_child_nodes.get(0);
            password_request_child_node_list = password_request_node.getChildNodes();
            if(password_request_child_node_list!=null)
            {
                for(int i=0; i<password_request_child_node_list.getLength(); i++)
                {
                    Node child = password_request_child_node_list.item(i);
                    // Text and comment nodes are skipped. Tags are matched ignoring case. Unknown
                    // tags are ignored, absent tags leave the current field value in place, and a
                    // repeated tag makes the later one win.
                    if(child.getNodeType()==Node.ELEMENT_NODE)
                    {
                        String tag_name = child.getNodeName();
                        if(tag_name.compareToIgnoreCase("RequiredProps")==0)
                            m_requiredPasswordProperties = AppProviderProtocolXMLUtils.loadXMLValueList(child, "Prop");
                        if(tag_name.compareToIgnoreCase("QueryType")==0)
                            m_passwordQueryType = AppProviderProtocolXMLUtils.loadXMLValueInt(child);
                        if(tag_name.compareToIgnoreCase("Query")==0)
                            m_passwordQuery = AppProviderProtocolXMLUtils.loadXMLValueString(child);
                        if(tag_name.compareToIgnoreCase("LockTime")==0)
                            m_lockTimeSec = AppProviderProtocolXMLUtils.loadXMLValueInt(child);
                        if(tag_name.compareToIgnoreCase("Reason")==0)
                            m_requestReason = AppProviderProtocolXMLUtils.loadXMLValueString(child);
                    }
                }
            }
            return password_request_node;
        }
        else
        {
            arguments[0]= "PasswordRequest";
            throw new APPProtocolInvalidXMLException(messageElementType,
                                                     MessageFormat.format(APPProtocolErrorMessages.PDKPR003E, arguments),-1,-1);
        }
    }


    /**
     * The base class writes its part first. The "PasswordRequest" node is appended to the node it
     * returns, so the output nests base content above these fields. All five fields are written
     * every time, even when they are empty or at their defaults. The returned node is the new
     * child, not the base node.
     */
    public Node     writeToXML(int  protocolVersion, Document doc, Node docNode)
    {
        Node request_base_element = super.writeToXML(protocolVersion, doc, docNode);

        Node password_request_element = doc.createElement("PasswordRequest");

        AppProviderProtocolXMLUtils.writeXMLKeyList(doc,"RequiredProps",
                                                    "Prop", m_requiredPasswordProperties, password_request_element);
        AppProviderProtocolXMLUtils.writeXMLKeyInt(doc,"QueryType",
                                                    m_passwordQueryType, password_request_element);
        AppProviderProtocolXMLUtils.writeXMLKeyString(doc, "Query",
                                                    m_passwordQuery, password_request_element);
        AppProviderProtocolXMLUtils.writeXMLKeyInt(doc, "LockTime",
                                                    m_lockTimeSec,password_request_element);
        AppProviderProtocolXMLUtils.writeXMLKeyString(doc, "Reason",
                                                    m_requestReason, password_request_element);

        request_base_element.appendChild(password_request_element);

        return password_request_element;
    }

    public ArrayList getRequiredPaswordProperties()
    {
        return m_requiredPasswordProperties;
    }

    public String    getPasswordQuery()
    {
        return m_passwordQuery;
    }

    public int      getLockTimeSec()
    {
        return m_lockTimeSec;
    }


    public String     getRequestReason()
    {
        return m_requestReason;
    }

    public String getMessageElementType()
    {
        return messageElementType;
    }


    /**
     * The key is split at its first dot and only the name part is matched, ignoring case, so
     * "LockTime.x" still sets the lock time. Unmatched names are passed whole to the base class's
     * setAttribute.
     */
    public void     setAttribute(String key, String value) throws APPProtocolInvalidAttributeNameException,
                                                                  APPProtocolInvalidAttributeValueException
    {
        ArrayList attr;
        String attribute_name = "";
        Object[] arguments = new Object[2];
        try
        {
            attr = prepareAttributeName(key);
            attribute_name = attr.get(0).toString();

            if(attribute_name.compareToIgnoreCase("Reason")==0)
            {
                m_requestReason = value;
            }
            else if(attribute_name.compareToIgnoreCase("LockTime")==0)
            {
                m_lockTimeSec = Integer.valueOf(value).intValue();
            }
            else if(attribute_name.compareToIgnoreCase("Query")==0)
            {
                m_passwordQuery = value;
            }
            else if(attribute_name.compareToIgnoreCase("QueryType")==0)
            {
                m_passwordQueryType = Integer.valueOf(value).intValue();
            }
            else if(attribute_name.compareToIgnoreCase("RequiredProps")==0)
            {
                // This adds one property per call and never clears the list, so setting
                // "RequiredProps" twice with "a" leaves ["a", "a"].
                m_requiredPasswordProperties.add(value);
            }
            else
                super.setAttribute(key, value);
        }
        catch(NumberFormatException ex)
        {
            // Only the integer parses for LockTime and QueryType can get here. For example, "abc"
            // produces the PDKPR009E error with the value and the full key as its arguments. Name
            // exceptions raised by the base class are not caught here and propagate unchanged.
            arguments[0] = String.valueOf(value);
            arguments[1] = key;
            throw new APPProtocolInvalidAttributeValueException(MessageFormat.format(APPProtocolErrorMessages.PDKPR009E, arguments),-1, 1);
        }
    }


    /**
     * Returns a list of strings so that single values and the multi-valued RequiredProps share one
     * shape. An empty property list therefore yields an empty result. Names this class does not
     * know are resolved by the base class's getAttribute, whose list is returned as is.
     */
    public ArrayList     getAttribute(String key) throws APPProtocolInvalidAttributeNameException
    {
        ArrayList attr = null;
        ArrayList result = new ArrayList();
        String attribute_name = "";
        attr = prepareAttributeName(key);
        attribute_name = attr.get(0).toString();
        if(attribute_name.compareToIgnoreCase("Reason")==0)
        {
            result.add(String.valueOf(m_requestReason));
        }
        else if(attribute_name.compareToIgnoreCase("LockTime")==0)
        {
            result.add(String.valueOf(m_lockTimeSec));
        }
        else if(attribute_name.compareToIgnoreCase("Query")==0)
        {
            result.add(m_passwordQuery);
        }
        else if(attribute_name.compareToIgnoreCase("QueryType")==0)
        {
            result.add(String.valueOf(m_passwordQueryType));
        }
        else if(attribute_name.compareToIgnoreCase("RequiredProps")==0)
        {
            for(int i=0; i<m_requiredPasswordProperties.size(); i++)
                result.add(String.valueOf(m_requiredPasswordProperties.get(i)));
        }
        else
            result = super.getAttribute(key);

        return result;
    }

}
