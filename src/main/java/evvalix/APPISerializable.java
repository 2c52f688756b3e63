package evvalix;

import evvalix.exceptions.APPProtocolInvalidXMLException;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * writeToXML appends its element under docNode and returns it. loadFromXML reads below docNode and
 * returns the node it read, so a subclass can call super first and go on from that node.
 */
public interface APPISerializable
{

    /**
     * Writing to XML
     *
     * @param protocolVersion protocol version
     * @param doc             XML document
     * @param docNode         XML tree node
     *
     * @return XML Element containing tree root
     */
    public Node writeToXML(int protocolVersion, Document doc, Node docNode);

    /**
     * Loading from XML
     *
     * @param protocolVersion protocol version
     * @param doc             XML document
     * @param docNode         XML tree node
     *
     * @return XML Element containing tree root
     */
    public Node loadFromXML(int protocolVersion, Document doc, Node docNode) throws
            APPProtocolInvalidXMLException;
}
