/*
 * A FileScript whose loadScript does nothing, so no file content is loaded through it.
 */
package net.sf.torlevia.playback;

class MockFileScript extends FileScript{

    public MockFileScript(String fileName) {
        super(fileName);
    }

    @Override
    protected void loadScript(String fileName) {
    }
}
