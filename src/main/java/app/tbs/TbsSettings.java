package app.tbs;

/**
 * Only named, by the file filters' constructors.
 */
public class TbsSettings
{
}
