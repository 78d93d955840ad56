/*
 * Browser subclass that can register a custom location strategy before each command or string
 * fetch. When strategyName is non-empty, execute and fetch(String) first send a
 * selenium.doAddLocationStrategy call built from strategyName and funcDefinition, then run the
 * request itself. The other overrides hand straight to Browser, except createNewBrowser, which
 * returns a new SeleniumBrowser.
 */
package com.raltafen.lang.java.client;

public class SeleniumBrowser extends Browser {

    /**
     * An empty string means no custom strategy. Any other value makes execute and fetch(String)
     * register the strategy on every call.
     */
    protected String strategyName = "";
    protected String funcDefinition = "";

    /**
     * The constructors only forward to Browser and set neither strategy field, so both stay empty
     * until package or subclass code assigns them.
     */
    public SeleniumBrowser() {
        super();
    }

    public SeleniumBrowser(String browserType){
        super(browserType);
    }

    public SeleniumBrowser(String type, String host, int port) {
        super(type, host, port);
    }

    public SeleniumBrowser(String browserType, String host, String port, String startUrl, int timeout){
        super(browserType, host, port, startUrl, timeout);
    }

	/**
	 * The registration goes through super.execute rather than this.execute, so it does not recurse
	 * back into this check.
	 */
	@Override
    public String execute(String command) throws ExecutionException {
        if (!"".equals(strategyName)){
            super.execute("selenium.doAddLocationStrategy('" + strategyName + "', '" + funcDefinition +"')");
        }
        return super.execute(command);
	}

	/**
	 * A string fetch is also preceded by registration, which is sent as an execute call, not a
	 * fetch.
	 */
	@Override
	public String fetch(String command) throws ExecutionException {
        if (!"".equals(strategyName)){
            super.execute("selenium.doAddLocationStrategy('" + strategyName + "', '" + funcDefinition +"')");
        }
        return super.fetch(command);
	}

	/**
	 * Unlike fetch(String), this overload registers no strategy before delegating.
	 */
	@Override
	public String fetch(ElementStub elementStub) throws ExecutionException {
		return super.fetch(elementStub);
	}

    /**
     * Returns handle to the popup window specified.
     */
    @Override
    public Browser popup(String popupName){
        return super.popup(popupName);
    }

    @Override
    public Browser baseWindow(){
        return super.baseWindow();
    }

    @Override
    protected Browser createNewBrowser(){
        //creates a SeleniumBrowser instance instead of a plain Browser
        return new SeleniumBrowser();
    }

    /**
     * Reads the inherited popupName field directly.
     */
    @Override
    public String getPopupName() {
        return super.popupName;
    }
}
