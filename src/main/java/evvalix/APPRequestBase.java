/*
 * Carries a request's application descriptors, a string-keyed table, and maps them to and from a
 * "RequestBase" XML element nested in the element written or read by the parent class. writeToXML
 * and loadFromXML extend the parent's XML handling and return the RequestBase node so that
 * subclasses can add or read their own children under it. Attribute access by name works only on
 * entries of the "AppDescs" group. Subclasses read the descriptor table through protected
 * accessors, some of which throw when a key is absent and some of which do not.
 */
package evvalix;

import talderix.CAXMLUtiles;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Hashtable;

import evvalix.exceptions.APPDescriptorNotExistsException;
import evvalix.exceptions.APPProtocolInvalidAttributeNameException;
import evvalix.exceptions.APPProtocolInvalidAttributeValueException;
import evvalix.exceptions.APPProtocolInvalidXMLException;
import evvalix.messages.APPProtocolErrorMessages;
import evvalix.utils.AppProviderProtocolXMLUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class APPRequestBase extends APPMessageElement
{
	/**
	 * Descriptor table keyed by name. It is replaced as a whole when an AppDescs element is
	 * loaded, and filled entry by entry through addPropertyToHash or setAttribute.
	 */
	protected Hashtable m_applicationDescriptors = null;
	
	public APPRequestBase()
	{
		m_applicationDescriptors = new Hashtable();
	}
	
	public APPRequestBase(int timeout, Hashtable applicationDescriptors)
	{
		// The table is built from the given one's entries, so later puts on this request do not
		// touch the caller's table.
		m_applicationDescriptors = new Hashtable(applicationDescriptors);
	}
	
	public Node writeToXML(int protocolVersion, Document document, Node docNode)
	{
		// The parent's message element is the container here; the RequestBase element is appended
		// to it, and it is then appended to docNode.
		Node messageElementBase = super.writeToXML(protocolVersion, document, docNode);
		Node requestBaseElement = document.createElement("RequestBase");
		AppProviderProtocolXMLUtils.writeXMLKeyHashtable(document, "AppDescs", m_applicationDescriptors, requestBaseElement);
		messageElementBase.appendChild(requestBaseElement);
		docNode.appendChild(messageElementBase);
		
		// The RequestBase node is returned rather than the message element, so a subclass's
		// writeToXML can append its own data inside it.
		return requestBaseElement;
	}

	public Node loadFromXML(int protocolVersion, Document document, Node docNode) throws APPProtocolInvalidXMLException
	{
		ArrayList messageElementChildNodes = null;
		Node messageElementNode = null;
		Node requestBaseElement = null;
		NodeList childNodes = null;
		Object[] arguments = new Object[1];

		messageElementNode = super.loadFromXML(protocolVersion, document, docNode);
		// Exactly one RequestBase child must exist. Zero, several, or a null list all raise the
		// same invalid-XML exception.
		messageElementChildNodes = CAXMLUtiles.getChildElementsByTagName(messageElementNode, "RequestBase");
		if((messageElementChildNodes == null) || (messageElementChildNodes.size() != 1))
		{
			arguments[0] = "RequestBase";
			throw new APPProtocolInvalidXMLException("RequestBase", MessageFormat.format(APPProtocolErrorMessages.PDKPR003E, arguments), -1, -1);
		}
		else
		{
			requestBaseElement = (Node)messageElementChildNodes.get(0);
			
			childNodes = requestBaseElement.getChildNodes();
			if(childNodes != null)
			{
				for(int i = 0; i < childNodes.getLength(); i++)
				{
					Node node = childNodes.item(i);
					// Text and other non-element children, such as whitespace between tags, are
					// skipped.
					if(node.getNodeType() == Node.ELEMENT_NODE)
					{
						String nodeName = node.getNodeName();
						// Names are matched ignoring case, and every matching element replaces the
						// table, so with two AppDescs elements the last one wins. With none, the
						// table is left as it was.
						if(nodeName.compareToIgnoreCase("AppDescs") == 0)
						{
							m_applicationDescriptors = AppProviderProtocolXMLUtils.loadXMLValueHashtable(node);
						}
					}
				}
			}
		}
		
		return requestBaseElement;
	}
	
	/**
	 * Adds an entry only when the key is new. An existing value is kept, so for repeated calls
	 * with key "a" and values "x" then "y", "a" stays "x".
	 */
	protected void addPropertyToHash(String key, String value)
	{
		if((m_applicationDescriptors != null) && !m_applicationDescriptors.containsKey(key))
		{
			m_applicationDescriptors.put(key, value);
		}
	}
	
	protected Hashtable getApplicationDescriptors()
	{
		return m_applicationDescriptors;
	}
	
	/**
	 * Returns the descriptor as a string, or throws the not-exists exception when there is no
	 * table or the key is absent. A Hashtable holds no null values, so a null from get means the
	 * key is missing.
	 */
	protected String getApplicationDescriptor(String key) throws APPDescriptorNotExistsException
	{
		String value;
		Object[] arguments = new Object[1];

		if(m_applicationDescriptors == null)
		{
			arguments[0] = key;
			throw new APPDescriptorNotExistsException(MessageFormat.format(APPProtocolErrorMessages.PDKPR007E, arguments), -1, -1);
		}
		else
		{
			Object descriptor = m_applicationDescriptors.get(key);
			value = (descriptor != null) ? String.valueOf(descriptor) : null;
			if(value == null)
			{
				arguments[0] = key;
				throw new APPDescriptorNotExistsException(MessageFormat.format(APPProtocolErrorMessages.PDKPR007E, arguments), -1, -1);
			}
		}
		return value;
	}
	
	protected String getCredFilePath()
	{
		// The empty string is returned only when there is no table at all. With a table but no
		// such key, get yields null.
		String returnValue = "";
		
		if(m_applicationDescriptors != null)
		{
			returnValue = (String)m_applicationDescriptors.get("CredFilePath");
		}
		
		return returnValue;
	}
	
	protected String getCredFileHash()
	{
		String returnValue = "";
		
		if(m_applicationDescriptors != null)
		{
			returnValue = (String)m_applicationDescriptors.get("CredFileHash");
		}
		
		return returnValue;
	}
	
	public abstract String getMessageElementType();
	
	@Override
	public void setAttribute(String attrName, String attrValue) throws APPProtocolInvalidAttributeNameException, APPProtocolInvalidAttributeValueException 
	{
		boolean setSuccess = false;
		String exceptionMsg = "";
		ArrayList attributes = null;
		String name = "";
		String key = "";
		Object[] arguments = new Object[2];
		
		try
		{
			// The first two entries from prepareAttributeName are used as the group name and the
			// key within it, for example group "AppDescs" with key "host".
			attributes = prepareAttributeName(attrName);
			
			name = attributes.get(0).toString();
			key = attributes.get(1).toString();
			
			if(name.compareToIgnoreCase("AppDescs") == 0)
			{
				if(key.length() != 0)
				{
					setSuccess = true;
					// Unlike addPropertyToHash, this put overwrites any existing value for the
					// key.
					m_applicationDescriptors.put(key, attrValue);
				}
				else
				{
					arguments[0] = attrName;			
					exceptionMsg = MessageFormat.format(APPProtocolErrorMessages.PDKPR008E, arguments);
				}
			}
			else
			{
				arguments[0] = attrName;			
				exceptionMsg = MessageFormat.format(APPProtocolErrorMessages.PDKPR008E, arguments);
			}		
		}
		catch(NumberFormatException e)
		{
			arguments[0] = attrValue;
			arguments[1] = attrName;
			throw new APPProtocolInvalidAttributeValueException(MessageFormat.format(APPProtocolErrorMessages.PDKPR009E, arguments), -1, 1);
		}
		
		// A wrong group or an empty key leaves setSuccess false, and the prepared message is
		// thrown as an invalid-name exception.
		if(!setSuccess)
		{
			throw new APPProtocolInvalidAttributeNameException(exceptionMsg, -1, -1);
		}
	}

	@Override
	public ArrayList getAttribute(String attrName) throws APPProtocolInvalidAttributeNameException
	{
		ArrayList returnedValue = new ArrayList();
		boolean getSuccess = false;
		String exceptionMsg = "";
		ArrayList attributes = null;
		String name = "";
		String key = "";
		Object[] arguments = new Object[2];
		
		attributes = prepareAttributeName(attrName);
		
		name = attributes.get(0).toString();
		key = attributes.get(1).toString();
		
		if(name.compareToIgnoreCase("AppDescs") == 0)
		{
			if(key.length() != 0)
			{
				// A key that is absent is treated like a bad name, so a missing descriptor also
				// raises the invalid-name exception.
				if(m_applicationDescriptors.containsKey(key))
				{
					getSuccess = true;
					// The result list always holds exactly one element, the value converted with
					// String.valueOf.
					returnedValue.add(String.valueOf(m_applicationDescriptors.get(key)));
				}
				else
				{
					arguments[0] = attrName;			
					exceptionMsg = MessageFormat.format(APPProtocolErrorMessages.PDKPR008E, arguments);
				}
			}
			else
			{
				arguments[0] = attrName;			
				exceptionMsg = MessageFormat.format(APPProtocolErrorMessages.PDKPR008E, arguments);
			}
		}
		else
		{
			arguments[0] = attrName;			
			exceptionMsg = MessageFormat.format(APPProtocolErrorMessages.PDKPR008E, arguments);
		}
		
		if(!getSuccess)
		{
			throw new APPProtocolInvalidAttributeNameException(exceptionMsg, -1, -1);
		}
		
		return returnedValue;
	}
}
