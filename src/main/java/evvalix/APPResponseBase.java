/*
 * Carries a response's numeric ID and maps it to and from a "ResponseBase" XML element nested in
 * the parent class's message element. The ID starts at -1 unless it is given to the constructor,
 * read from XML, or set through setAttribute. The XML methods return the ResponseBase node so
 * subclasses can add or read their own children beneath it, and attribute access accepts only the
 * "ResponseID" name.
 */
package evvalix;

import talderix.CAXMLUtiles;

import java.text.MessageFormat;
import java.util.ArrayList;

import evvalix.exceptions.APPProtocolInvalidAttributeNameException;
import evvalix.exceptions.APPProtocolInvalidAttributeValueException;
import evvalix.exceptions.APPProtocolInvalidXMLException;
import evvalix.messages.APPProtocolErrorMessages;
import evvalix.utils.AppProviderProtocolXMLUtils;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

public abstract class APPResponseBase extends APPMessageElement
{
	/**
	 * The response ID. -1 is the value when none has been supplied.
	 */
	protected int m_responseID = -1;

	public APPResponseBase()
	{
		m_responseID = -1;
	}

	public APPResponseBase(int responseID)
	{
		m_responseID = responseID;
	}

	public Node writeToXML(int protocolVersion, Document document, Node docNode)
	{
		Node messageElementBase = super.writeToXML(protocolVersion, document, docNode);
		Node responseBaseElement = document.createElement("ResponseBase");
		AppProviderProtocolXMLUtils.writeXMLKeyInt(document, "ResponseID", m_responseID, responseBaseElement);
		messageElementBase.appendChild(responseBaseElement);
		docNode.appendChild(messageElementBase);

		// Returning the ResponseBase element rather than the message element lets subclass writers
		// nest their data inside it.
		return responseBaseElement;
	}

	public Node loadFromXML(int protocolVersion, Document document, Node docNode) throws APPProtocolInvalidXMLException
	{
		ArrayList messageElementChildNodes = null;
		Node messageElementNode = null;
		Node responseBaseElement = null;
		NodeList childNodes = null;
		Object[] arguments = new Object[1];

		messageElementNode = super.loadFromXML(protocolVersion, document, docNode);
		// Exactly one ResponseBase child is required. Any other count, or a null list, throws an
		// invalid-XML exception.
		messageElementChildNodes = CAXMLUtiles.getChildElementsByTagName(messageElementNode, "ResponseBase");
		if((messageElementChildNodes == null) || (messageElementChildNodes.size() != 1))
		{
			arguments[0] = "ResponseBase";
			throw new APPProtocolInvalidXMLException(MessageFormat.format(APPProtocolErrorMessages.PDKPR003E, arguments), -1, -1);
		}
		else
		{
			responseBaseElement = (Node)messageElementChildNodes.get(0);

			childNodes = responseBaseElement.getChildNodes();
			if(childNodes != null)
			{
				for(int i = 0; i < childNodes.getLength(); i++)
				{
					Node node = childNodes.item(i);
					if(node.getNodeType() == Node.ELEMENT_NODE)
					{
						String nodeName = node.getNodeName();
						// The name is matched ignoring case; each matching element overwrites the
						// ID, so the last one wins. If none is present, the previous value, -1 by
						// default, is kept.
						if(nodeName.compareToIgnoreCase("ResponseID") == 0)
						{
							m_responseID = AppProviderProtocolXMLUtils.loadXMLValueInt(node);
						}
					}
				}
			}
		}

		return responseBaseElement;
	}

	protected int getResponseID()
	{
		return m_responseID;
	}

	public abstract String getMessageElementType();

	@Override
	public ArrayList getAttribute(String attrName) throws APPProtocolInvalidAttributeNameException
	{
		ArrayList returnedValue = new ArrayList();
		boolean getSuccess = false;
		String exceptionMsg = "";
		ArrayList attributes = null;
		String name = "";
		Object[] arguments = new Object[1];

		attributes = prepareAttributeName(attrName);

		// Only the group name from prepareAttributeName is checked here; any key part of the
		// attribute name is ignored.
		name = attributes.get(0).toString();

		if(name.compareToIgnoreCase("ResponseID") == 0)
		{
			getSuccess = true;
			// The single returned element is the ID as text, for example "-1" when it was never
			// set.
			returnedValue.add(String.valueOf(m_responseID));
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

	@Override
	public void setAttribute(String attrName, String attrValue) throws APPProtocolInvalidAttributeNameException, APPProtocolInvalidAttributeValueException
	{
		boolean setSuccess = false;
		String exceptionMsg = "";
		ArrayList attributes = null;
		String name = "";
		Object[] arguments = new Object[2];

		try
		{
			attributes = prepareAttributeName(attrName);

			name = attributes.get(0).toString();

			if(name.compareToIgnoreCase("ResponseID") == 0)
			{
				setSuccess = true;
				// Integer.valueOf parses the text and the result is unboxed into the int field.
				// "42" stores 42, while "4x2" throws NumberFormatException, which the catch below
				// reports as an invalid value.
				m_responseID = Integer.valueOf(attrValue);
			}
			else
			{
				arguments[0] = attrName;
				exceptionMsg = MessageFormat.format(APPProtocolErrorMessages.PDKPR008E, arguments);
			}
		}
		catch(NumberFormatException e)
		{
			arguments[0] = new String(attrValue);
			arguments[1] = attrName;
			throw new APPProtocolInvalidAttributeValueException(MessageFormat.format(APPProtocolErrorMessages.PDKPR009E, arguments), -1, 1);
		}

		// Any name other than ResponseID, in any letter case, ends here with the invalid-name
		// exception.
		if(!setSuccess)
		{
			throw new APPProtocolInvalidAttributeNameException(exceptionMsg, -1, -1);
		}
	}
}
