package evvalix;

import java.util.ArrayList;

import evvalix.exceptions.APPProtocolInvalidAttributeNameException;
import evvalix.exceptions.APPProtocolInvalidAttributeValueException;

/**
 * Gets and sets attributes by name. Values go in as strings and come back as a list of strings, as
 * in APPErrorResponse, which returns one-item lists.
 */
public interface APPIPropertiesMgr
{

    /**
     * Sets Custom Password Property
     *
     * @param attrName  type of property
     * @param attrValue value of property
     */
    public void setAttribute(String attrName, String attrValue) throws APPProtocolInvalidAttributeNameException,
      APPProtocolInvalidAttributeValueException;

    /**
     * getes Custom Password Property
     *
     * @param attrName  type of property
     *
     * @return attrValue value of property
     */
    public ArrayList getAttribute(String attrName) throws APPProtocolInvalidAttributeNameException;

}
