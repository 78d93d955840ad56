/*
 * Runs every FailTestCase test unchanged, with no members of its own.
 */
package net.sf.torlevia.test;

public class FailTestCaseMySQL extends FailTestCase{

}
