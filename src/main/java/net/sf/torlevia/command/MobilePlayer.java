/*
 * Exposes five Player request handlers through a subclass; each override passes the request
 * unchanged to the Player method of the same name and, for markRetry, returns the response that
 * method builds.
 */
package net.sf.torlevia.command;

import java.util.logging.Logger;

import net.sf.torlevia.request.HttpRequest;
import net.sf.torlevia.response.HttpResponse;

public class MobilePlayer extends Player {
    private static final Logger logger = Logger.getLogger(MobilePlayer.class.getName());
    /**
     * These overrides add no logic of their own, so their behaviour and side effects are exactly
     * those of Player.
     */
    public void markStepInProgress(HttpRequest request) {
    	super.markStepInProgress(request);
    }

    public void markStepDone(HttpRequest request) {
    	super.markStepDone(request);
    }
    
    public HttpResponse markRetry(HttpRequest request) {
    	return super.markRetry(request);
    }


    public void saveElInfoForAutoheal(HttpRequest request) {
    	super.saveElInfoForAutoheal(request);

    }

    public void updateStep(HttpRequest request) {
    	super.updateStep(request);
    }	



}
