/*
 * Represents a reply carrying a password, an alternate password, integer flags, and a Hashtable of
 * named password properties, on top of whatever APPResponseBase holds. loadFromXML and writeToXML
 * store these in a "PasswordResponse" node nested under the node that the base class reads or
 * writes. getAttribute and setAttribute map case-insensitive names onto the same fields.
 * Individual properties are addressed as "PassProps.<name>", and unknown names go to the base
 * class. The protected getters return the stored field references directly.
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

public class APPPasswordResponse extends APPResponseBase
{
    /**
     * createMessageElement matches against this name, ignoring case, when it chooses this class.
     */
    public static String messageElementType = "PasswordResponse";
    protected  String      m_passwordContent;
    protected  String      m_altPasswordContent;
    protected  int         m_passwordFlags;
    protected  Hashtable   m_passwordProperties;

    /**
     * Flags start at -1 rather than 0, so a response whose flags were never loaded or set can be
     * told apart from one with flags 0. The strings start empty and the property table starts
     * empty.
     */
    public APPPasswordResponse()
    {
        super();
        m_passwordContent="";
        m_altPasswordContent="";
        m_passwordFlags = -1;
        m_passwordProperties = new Hashtable();
    }

    /**
     * passwordProps is copied into a new Hashtable, so later changes to the caller's table do not
     * reach this response.
     */
    public APPPasswordResponse(int reqID,String passwordContent, String altPasswordContent, int passwordFlags, Hashtable passwordProps)
    {
        super(reqID);
        m_passwordContent = passwordContent;
        m_altPasswordContent = altPasswordContent;
        m_passwordFlags=passwordFlags;
        m_passwordProperties = new Hashtable(passwordProps);
    }

    /**
     * The base class's loadFromXML runs first, and "PasswordResponse" must occur exactly once
     * under the node it returns. Otherwise the PDKPR003E error tagged with this element type is
     * raised.
     */
    public Node loadFromXML(int     protocolVersion,
                             Document                doc,
                             Node                    docNode)
                             throws APPProtocolInvalidXMLException
    {
        ArrayList          response_base_child_nodes    = null;
        NodeList           password_response_child_node_list   = null;
        Node               password_response_node= null;
        Node               response_base_element = null;
        Object[]           arguments = new Object[1];

        response_base_element = super.loadFromXML(protocolVersion, doc, docNode);

        response_base_child_nodes = CAXMLUtiles.getChildElementsByTagName(response_base_element, "PasswordResponse");
        if(response_base_child_nodes!=null && response_base_child_nodes.size()==1)
        {
            password_response_node  = (Node)response_base_child_nodes.get(0);
            password_response_child_node_list = password_response_node.getChildNodes();

            if(password_response_child_node_list!=null)
            {
                for(int i=0; i<password_response_child_node_list .getLength(); i++)
                {
                    Node child = password_response_child_node_list .item(i);
                    // Only element children count, and tags match ignoring case. A missing tag
                    // keeps the current value, so an absent "Flags" leaves -1 after default
                    // construction. "PassProps" replaces the whole table rather than merging into
                    // it.
                    if(child.getNodeType()==Node.ELEMENT_NODE)
                    {
                        String tag_name = child.getNodeName();
                        if(tag_name.compareToIgnoreCase("Password")==0)
                            m_passwordContent = AppProviderProtocolXMLUtils.loadXMLValueString(child);
                        if(tag_name.compareToIgnoreCase("Flags")==0)
                            m_passwordFlags = AppProviderProtocolXMLUtils.loadXMLValueInt(child);
                        if(tag_name.compareToIgnoreCase("AlterPassword")==0)
                            m_altPasswordContent = AppProviderProtocolXMLUtils.loadXMLValueString(child);
                        if(tag_name.compareToIgnoreCase("PassProps")==0)
                            m_passwordProperties = AppProviderProtocolXMLUtils.loadXMLValueHashtable(child);

                    }
                }

            }
            return password_response_node;
        }
        else
        {
            arguments[0]= "PasswordResponse";
            throw new APPProtocolInvalidXMLException(messageElementType, MessageFormat.format(APPProtocolErrorMessages.PDKPR003E, arguments),-1,-1);
        }
    }


    /**
     * The base content is written first, then the new "PasswordResponse" node is appended to the
     * node that the base class returned. All four fields, including the property table, are
     * written on every call, and the child node is returned.
     */
    public Node     writeToXML(int   protocolVersion,
                              Document doc,
                              Node     docNode)
    {

        Node response_base_element = super.writeToXML(protocolVersion, doc, docNode);

        Node password_response_element = doc.createElement("PasswordResponse");

        AppProviderProtocolXMLUtils.writeXMLKeyString(doc,"Password",
                                                  m_passwordContent, password_response_element);
        AppProviderProtocolXMLUtils.writeXMLKeyInt(doc,"Flags",
                                                  m_passwordFlags, password_response_element);
        AppProviderProtocolXMLUtils.writeXMLKeyString(doc,"AlterPassword",
                                                  m_altPasswordContent, password_response_element);

        AppProviderProtocolXMLUtils.writeXMLKeyHashtable(doc, "PassProps",
                                                    m_passwordProperties, password_response_element);
        response_base_element.appendChild(password_response_element);
        return password_response_element;
    }

    /**
     * Returns the field itself, so callers see later setAttribute changes.
     */
    protected String getPasswordContent()
    {
        return m_passwordContent;
    }

    protected String getAlternatePasswordContent()
    {
        return m_altPasswordContent;
    }


    /**
     * Returns the live table, not a copy, so changes made through it alter what writeToXML emits.
     */
    protected Hashtable getPasswprdProperties()
    {
        return m_passwordProperties;
    }


    protected int     getPasswordFlags()
    {
        return m_passwordFlags;
    }

    public String     getMessageElementType()
    {
        return messageElementType;
    }

    /**
     * Results are single-entry lists of strings, or whatever the base class returns for names this
     * class does not handle. For "PassProps" the part after the first dot picks the property, and
     * the value's toString is what gets returned.
     */
    public ArrayList     getAttribute(String key) throws APPProtocolInvalidAttributeNameException
    {
        ArrayList attr = null;
        ArrayList result = new ArrayList();
        String    attribute_name = "";
        String    sub_attribute_name = "";
        Object[]  arguments = new Object[2];

        attr = prepareAttributeName(key);
        attribute_name = attr.get(0).toString();
        sub_attribute_name = attr.get(1).toString();

        if(attribute_name.compareToIgnoreCase("Password")==0)
        {
            result.add(m_passwordContent);
        }
        else if(attribute_name.compareToIgnoreCase("AlterPassword")==0)
        {
            result.add(m_altPasswordContent);
        }
        else if(attribute_name.compareToIgnoreCase("Flags")==0)
        {
            result.add(String.valueOf(m_passwordFlags));
        }
        else if(attribute_name.compareToIgnoreCase("PassProps")==0)
        {
            // A bare "PassProps" with no sub-name is rejected, because the whole table cannot be
            // returned as one string list.
            if(sub_attribute_name.length()==0)
            {
                arguments[0] = key;
                throw new APPProtocolInvalidAttributeNameException(MessageFormat.format(APPProtocolErrorMessages.PDKPR008E, arguments), -1,-1);
            }
            // The lookup ignores case, so "PassProps.host" finds a key stored as "Host". A missing
            // property raises the PDKPR008E name error instead of returning an empty list.
            if(isHashtableContainsKey(m_passwordProperties,sub_attribute_name))
                result.add(String.valueOf(getHashtableValue(m_passwordProperties, sub_attribute_name)));
            else
            {
                arguments[0] = key;
                throw new APPProtocolInvalidAttributeNameException(MessageFormat.format(APPProtocolErrorMessages.PDKPR008E, arguments),-1,-1);
           }
        }
        else
            result = super.getAttribute(key);
        return result;
    }

    /**
     * Values are matched by the name part of the key, ignoring case. A bad integer for "Flags"
     * becomes the PDKPR009E value error with the value and the full key. Name errors, whether
     * raised here or by the base class, propagate unchanged.
     */
    public void     setAttribute(String key, String value)
                    throws APPProtocolInvalidAttributeNameException,APPProtocolInvalidAttributeValueException
    {
        ArrayList attr;
        String    attribute_name = "";
        String    sub_attribute_name = "";
        Object[]  arguments = new Object[2];
        try{
            attr = prepareAttributeName(key);
            attribute_name = attr.get(0).toString();
            sub_attribute_name = attr.get(1).toString();
            if(attribute_name.compareToIgnoreCase("Password")==0)
            {
                m_passwordContent = value;
            }
            else if(attribute_name.compareToIgnoreCase("AlterPassword")==0)
            {
                m_altPasswordContent = value;
            }
            else if(attribute_name.compareToIgnoreCase("Flags")==0)
            {
                 m_passwordFlags = Integer.valueOf(value).intValue();
            }
            else if(attribute_name.compareToIgnoreCase("PassProps")==0)
            {
                if(sub_attribute_name.length()==0)
                {
                    arguments[0] = key;
                    throw new APPProtocolInvalidAttributeNameException(MessageFormat.format(APPProtocolErrorMessages.PDKPR008E, arguments),-1,-1);
                }
                // put stores the sub-name exactly as given, so "Host" and "host" can coexist as
                // separate keys. The case-insensitive lookup in getAttribute then returns
                // whichever of them the table enumerates first.
                m_passwordProperties.put(sub_attribute_name, value);
            }
            else
                super.setAttribute(key,value);
        }
        catch(NumberFormatException ex)
        {
            arguments[0] = String.valueOf(value);
            arguments[1] = key;
            throw new APPProtocolInvalidAttributeValueException(MessageFormat.format(APPProtocolErrorMessages.PDKPR009E, arguments),-1, 1);
        }

    }
}
