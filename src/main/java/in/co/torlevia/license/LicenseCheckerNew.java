/*
 * Decides whether the requested product types are licensed and keeps the outcome in static state
 * shared by all instances and the background threads. checkLicense tries three sources: an
 * encrypted license file in the userdata config directory, checked offline by
 * verifyProductKeyFile; the license server, reached through fetchLicense when the product key file
 * is not blank; and a cached verified-license file, checked by validateLicense when the server
 * cannot be reached. A success adds the types to verifiedProductTypes, sets licenseState.done and
 * starts a report or recheck thread. A failure leads to the product-key dialog or to exitSahi,
 * which either ends the JVM or stops the proxy and throws. releaseLicense notifies the server on
 * shutdown.
 */
package in.co.torlevia.license;

import com.raltafen.audit.client.Auditer;

import in.co.torlevia.SahiProductType;
import in.co.torlevia.util.de.schlichtherle.util.ObfuscatedString;

import java.io.File;
import java.io.IOException;
import java.net.ProxySelector;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.prefs.Preferences;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.swing.JOptionPane;

import net.sf.torlevia.PacProxySelector;
import net.sf.torlevia.Proxy;
import net.sf.torlevia.RemoteRequestProcessor;
import net.sf.torlevia.config.Configuration;
import net.sf.torlevia.util.Utils;

public final class LicenseCheckerNew {
    /**
     * Name of the encrypted license file in the userdata config directory. The preference class's
     * revoke command also reads it.
     */
    static final String licenseFileName;
    /**
     * Name of the cached file that validateLicense reads when the server is unreachable.
     */
    static final String verifiedLicenseFileName;
    private static final String invalidLicenseMessage;
    /**
     * Separates the start and end dates, each in yyyy-MM-dd form, inside a product's map entry.
     */
    private static final String entrySeparator;
    private static final String expiredMessageSuffix;
    private static final String notYetValidMessageSuffix;
    /**
     * Parsed to an int and compared with the status code passed to startLicensePolling.
     */
    private static final int pollingCountLimit;
    /**
     * licenseState.done records whether a license check has already succeeded in this process. Its
     * count field counts the failed connections since then.
     */
    private static CheckState licenseState;
    private static String expiryMessage;
    /**
     * Messages separated by '|' collect here until printPendingMessages prints them and clears the
     * field.
     */
    private static String pendingMessages;
    private static Thread licenseThread;
    static boolean licenseThreadActive;
    static Thread pollingThread;
    private static int pollCount;
    static boolean pollingStopped;
    /**
     * A raw list shared by every instance. syncProductTypes and verifyProductTypes use it to avoid
     * checking a type twice.
     */
    static List verifiedProductTypes;
    /**
     * Set by checkLicense. When true, releaseLicense skips the server notification.
     */
    private static boolean licenseFileExists;
    static boolean exitRequested;

    static {
        licenseFileName = new ObfuscatedString(new long[] {
                5679573829223164433L, -1231954921696406414L, -2408581336625111170L, -6167562362610262785L,
                5258226373225931761L
        }).toString();
        verifiedLicenseFileName = new ObfuscatedString(new long[] {
                2184710424555033537L, 2915594672275134026L, 2954921179587915710L, -4184292959964791449L
        }).toString();
        invalidLicenseMessage = new ObfuscatedString(new long[] {
                -2403681913575245421L, -7921504419564872289L, -1380262071890314618L
        }).toString();
        entrySeparator = new ObfuscatedString(
                new long[] {5341004188073639554L, 8730425325548325224L, 94749943405202649L, 8250468598167991096L})
                        .toString();
        expiredMessageSuffix = new ObfuscatedString(new long[] {
                9078665684680071355L, -2005815484784434738L, -919645473886026948L, 615165872010291750L,
                -8177072086774551166L, 5769397753471267020L
        }).toString();
        notYetValidMessageSuffix = new ObfuscatedString(new long[] {
                -535695531516738131L, -4200724242134814392L, 910258917077607953L, -3342015150369665234L,
                796260532655886914L
        }).toString();
        pollingCountLimit = Integer
                .parseInt(new ObfuscatedString(new long[] {-5905777578487457416L, 2277995558380346623L}).toString());
        licenseState = new CheckState();
        expiryMessage = "";
        pendingMessages = "";
        licenseThread = null;
        licenseThreadActive = false;
        pollingThread = null;
        pollCount = 0;
        pollingStopped = false;
        verifiedProductTypes = new ArrayList();
        licenseFileExists = false;
        exitRequested = false;

        // The external proxy and any PAC-based default ProxySelector are set up before the first
        // server request, so fetchLicense connects through them.
        RemoteRequestProcessor.configureExternalProxy();

        ProxySelector sahiProxySelector;
        sahiProxySelector = PacProxySelector.getProxySelector();
        if (sahiProxySelector != null) {
            ProxySelector.setDefault(sahiProxySelector);
        }

    }

    private final void checkLicense(final List list) {
        // Records whether a local license file exists. That file takes priority over the server,
        // and the method returns after verifying it.
        boolean licenseExists = licenseFileExists = productKeyFileExists();
        if (licenseExists) {
            verifyProductKeyFile(list);
            return;
        }

        final String path = Configuration.productKeyFilePath();
        final File file = new File(path);
        final boolean exists = file.exists();
        // A missing product key file is created empty and the user is asked for a key. If creation
        // throws IOException, control falls through to the read below.
        if (!exists) {
            try {
                Utils.createNewFile(Configuration.productKeyFilePath());
                this.promptForProductKey(list, true, null, false, "");
                return;
            } catch (IOException ex) {
            }
        }

        final String s = Utils.readFileAsString(Configuration.productKeyFilePath());
        if (Utils.isBlankOrNull(s)) {

            this.promptForProductKey(list, true, null, false, "");
            return;
        }

        try {
            this.fetchLicense(list);
            return;
        } catch (LicenseException licenseException) {
            if (licenseState.done) {
                exitSahi();
            }
            verifiedProductTypes.removeAll(list);
            final LicenseResponse response = licenseException.response;
            final String string = licenseException.getMessage() + response.getResetAt();
            System.out.println(string);
            // Only one polling thread is started. Later refusals reuse it and do not start
            // another.
            if (pollingThread == null) {
                startLicensePolling(list, response.getResetAt());
            }
            promptForProductKey(list, false, response.getMessages(), false, response.getMessage());
            return;
        } catch (Exception ex) {
            if (licenseState.done) {
                final CheckState state = licenseState;
                state.count++;
                validateLicense(list, true);
                return;
            }
            final boolean b = this.validateLicense(list, false);
            if (!b) {
                System.out.println("Could not connect to the license server.");
                LicenseServerClient.printSeparator();
                System.out.println(
                        "\nIf you use an external proxy to connect to the internet, please go through the below link to configure Sahi Pro.");
                System.out.println("http://vendor.example/docs/configuration-basic.html#External%20Proxy");
                this.promptForProductKey(list, false, null, false, "Could not connect to the license server.");
            }
        }
    }

    final LicenseResponse fetchLicense(final List list) throws LicenseException, IOException,
            InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
        final LicenseServerClient licenseClient = new LicenseServerClient();
        final LicenseResponse execute = licenseClient.fetchLicense(list);
        // The response's long value is later passed as the interval argument of the report thread.
        final long timestamp = execute.getLongValue();
        // The server URL that answered is saved in the "net.sf.Proxy" user preferences node.
        final Preferences node = Preferences.userRoot().node("net.sf.Proxy");
        node.put("lastLicenseServer", Configuration.licenseServerUrl);
        // done is set just before the test, so the block always runs once the server call has
        // returned without throwing.
        licenseState.done = true;
        if (licenseState.done) {
            for (int i = 0; i < list.size(); ++i) {
                final SahiProductType e = (SahiProductType) list.get(i);
                if (!verifiedProductTypes.contains(e)) {
                    verifiedProductTypes.add(e);
                }
            }
            expiryMessage = LicenseServerClient.expiryMessages;
            licenseState.count = 0;
            startLicenseThread(list, timestamp);
        }
        return execute;
    }

    void scheduleRecheck(final List list) {
        // 3600000 ms is one hour.
        final long interval = 3600000;
        this.startLicenseThread(list, interval);
    }

    // Polls the license server again when it answered with the polling status code.
    void startLicensePolling(final List list, final int statusCode) {
        // Short-circuit order matters: pollCount is raised only when the earlier conditions hold.
        // With licensePollingCount 3, the fourth qualifying call starts no thread.
        if (Configuration.isLicensePollingEnabled() && !pollingStopped && statusCode == LicenseCheckerNew.pollingCountLimit
                && ++LicenseCheckerNew.pollCount <= Configuration.licensePollingCount()) {
            (LicenseCheckerNew.pollingThread = new Thread(new LicenseRecheckTask(this, list))).start();
        }
    }

    private void startLicenseThread(final List list, final long interval) {
        // The active flag is set before the thread starts so the task sees it. Each call replaces
        // licenseThread with a new thread.
        licenseThreadActive = true;
        (licenseThread = new Thread(new LicenseReportTask(this, interval, list))).start();
    }

    private static boolean productKeyFileExists() {
        final String licenseFilePath = getLicenseFilePath();
        final File file = new File(licenseFilePath);
        return file.exists();
    }

    private final boolean verifyProductKeyFile(final List list) {
        try {
            final String licenseFilePath = getLicenseFilePath();
            final Path path = Paths.get(licenseFilePath);
            final byte[] byteArray = Files.readAllBytes(path);
            final LicenseCipher cipher = new LicenseCipher();
            final String decrypt = cipher.decrypt(byteArray);
            final Map stringToMap = Utils.stringToMap(decrypt);
            final String s = (String) stringToMap
                    .get(new ObfuscatedString(new long[] {7770302633047843400L, 7785483692927880602L, 2865551063560121885L}).toString());
            // The value of one decrypted entry is written to the product key file.
            Utils.writeFile(s, Configuration.productKeyFilePath(), true);
            final Long value = Long.parseLong((String) stringToMap
                    .get(new ObfuscatedString(new long[] {-7854810829671062851L, 8245109118727557538L, 3671460613874486846L}).toString()));
            final Long value2 = Long.parseLong((String) stringToMap.get(new ObfuscatedString(new long[] {
                    8621002142435744468L, -8289690234984256378L, -8074210951208692631L, 2879929334531694291L
            }).toString()));
            // The two long entries go to isTimestampRecent as the file's time and the allowed
            // window. The file can be accepted only within that window. After that, the stored
            // preference flag alone allows it.
            boolean verifiedLicense = LicenseCheckerNew$SahiLicensePreference.isVerifiedLicense();
            final boolean timestampRecent = isTimestampRecent(value, value2);
            if (timestampRecent && !verifiedLicense) {
                LicenseCheckerNew$SahiLicensePreference.verifyLicense();
                verifiedLicense = LicenseCheckerNew$SahiLicensePreference.isVerifiedLicense();
            }
            if (verifiedLicense) {
                LicenseServerClient.printSeparator();
                final boolean verifyStoredLicense;
                return (verifyStoredLicense = this.validateProductDates(list, stringToMap));
            }
            LicenseServerClient.printSeparator();
            System.out.println(LicenseCheckerNew.invalidLicenseMessage);
            LicenseServerClient.printSeparator();
            exitSahi();
            return false;
        } catch (Exception ex) {
            LicenseServerClient.printSeparator();
            System.out.println(LicenseCheckerNew.invalidLicenseMessage);
            LicenseServerClient.printSeparator();
            exitSahi();
            return false;
        }
    }

    private final boolean validateLicense(final List list, final boolean b) {
        boolean verifyStoredLicense;
        // The labelled block leaves with verifyStoredLicense false when the cached file is
        // missing, stale or unreadable. It keeps the stored result only after a check against a
        // recent file.
        readStoredLicense: {
            final String makePathOSIndependent = Utils.makePathOSIndependent(
                    Utils.concatPaths(Configuration.getUserdataConfigPath(), LicenseCheckerNew.verifiedLicenseFileName));
            final Path path = Paths.get(makePathOSIndependent);
            final File file = new File(makePathOSIndependent);
            LicenseServerClient.printSeparator();
            final boolean exists = file.exists();
            verifyStoredLicense = false;
            if (exists) {
                try {
                    final byte[] byteArray = Files.readAllBytes(path);
                    final LicenseCipher cipher = new LicenseCipher();
                    final String decrypt = cipher.decrypt(byteArray);
                    final Map stringToMap = Utils.stringToMap(decrypt);

                    final Long value = Long.parseLong((String) stringToMap.get(
                            new ObfuscatedString(new long[] {-7854810829671062851L, 8245109118727557538L, 3671460613874486846L}).toString()));
                    final Long value2 = Long.parseLong((String) stringToMap.get(new ObfuscatedString(new long[] {
                            8621002142435744468L, -8289690234984256378L, -8074210951208692631L, 2879929334531694291L
                    }).toString()));
                    final boolean timestampRecent = isTimestampRecent(value, value2);
                    if (timestampRecent) {
                        verifyStoredLicense = this.verifyStoredLicense(list, stringToMap);
                        break readStoredLicense;
                    }
                } catch (Exception ex3) {
                    break readStoredLicense;
                }
            }
            verifyStoredLicense = false;
        }
        if (!verifyStoredLicense) {
            final ProxySettings proxySettings = new ProxySettings();
            // On Windows, if system proxy settings can be applied, the whole check runs again
            // through checkLicense. This method still returns false even if that retry succeeds.
            if (Utils.isWindows() && proxySettings.applySystemProxy()) {
                checkLicense(list);
            } else if (b) {
                System.out.println("Could not connect to the license server.");
                System.out.println(
                        "\nIf you use an external proxy to connect to the internet, please go through the below link to configure Sahi Pro.");
                System.out.println("http://vendor.example/docs/configuration-basic.html#External%20Proxy");
                LicenseServerClient.printSeparator();
                exitSahi();
            }
        }
        return verifyStoredLicense;
    }

    /**
     * Checks a license map from the local file. The MAC address and playback-only mode must match,
     * and each requested product needs an entry whose date range includes today. A product without
     * an entry adds a pending message and fails the check. A MAC or mode mismatch calls exitSahi,
     * which never returns normally.
     */
    private final boolean validateProductDates(final List list, final Map map) throws ParseException {
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String s = (String) map
                .get(new ObfuscatedString(new long[] {-3274114195887396912L, -2282035576348852876L}).toString());
        final String macAddress = Auditer.getMacAddress();
        final boolean equals = macAddress.equals(s);
        final String s2 = (String) map.get(
                new ObfuscatedString(new long[] {-7171220992858760323L, -3364726972056208459L, 2617360820118588691L}).toString());
        final String s3 = (String) map.get(
                new ObfuscatedString(new long[] {-4019997451746610853L, 7557636164926925174L, 5079622489911798335L}).toString());
        final HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
        final HashMap<String, String> hashMap2 = new HashMap<String, String>();
        boolean done = true;
        final String s4 = (String) map.get(
                new ObfuscatedString(new long[] {8127444877840469205L, 5197494319193088005L, 4627516568121666827L}).toString());
        final boolean matchesPlaybackOnlyMode = matchesPlaybackOnlyMode(s4);
        if (matchesPlaybackOnlyMode) {
            if (equals) {
                final String string = new ObfuscatedString(new long[] {
                        3275081569927450341L, -8319858083743742016L, 6120139527325516855L, 7193226360758727290L,
                        1399200089454679869L, 1919063988419565604L
                }).toString();
                for (final SahiProductType sahiProductType : (List<SahiProductType>) list) {
                    final SahiProductType sahiProductType2 = sahiProductType;
                    final String fullName = sahiProductType2.fullName;
                    final String s5 = (String) map.get(fullName);
                    if (Utils.isBlankOrNull(s5)) {
                        done = false;
                        LicenseCheckerNew.pendingMessages = LicenseCheckerNew.pendingMessages + sahiProductType2 + string;
                    } else {
                        final String s6 = LicenseCheckerNew.entrySeparator;
                        final String[] split = s5.split(s6);
                        final Date parse = dateFormat.parse(split[0]);
                        final Date parse2 = dateFormat.parse(split[1]);
                        final boolean productWithinValidity = isProductWithinValidity(fullName, parse, parse2);
                        hashMap.put(fullName, productWithinValidity);
                        done &= productWithinValidity;
                        final long n = daysUntil(parse2);
                        final Map<String, String> map2 = hashMap2;
                        final String s7 = fullName;
                        final StringBuilder sb = new StringBuilder();
                        final String s8 = sb.append(n).toString();
                        map2.put(s7, s8);
                    }
                }
            } else {
                done = false;
                LicenseServerClient.printSeparator();
                final String string2 = new ObfuscatedString(new long[] {
                        8311238283659191857L, -6656758015566959186L, 3452988989052345538L, 2634082151932411466L,
                        -1499133408515559308L, -1080061145067654724L, 6582059286167128196L
                }).toString();
                System.out.println(string2);
                LicenseServerClient.printSeparator();
                exitSahi();
            }
        } else {
            done = false;
            LicenseServerClient.printSeparator();
            final String string3 = new ObfuscatedString(new long[] {
                    7830101701479819746L, -8185240065006975132L, -3328743287041525154L, -7655912052277729246L
            }).toString();
            System.out.println(string3);
            LicenseServerClient.printSeparator();
            exitSahi();
        }
        if (done) {
            // Expiry and notice text is printed only on the first success in the process, not on
            // later rechecks.
            if (!licenseState.done) {
                LicenseServerClient.buildExpiryMessages(hashMap2, list);
                LicenseServerClient.printNotices(s2, s3);
                printPendingMessages();
            }
            licenseState.done = true;
            for (int i = 0; i < list.size(); ++i) {
                final SahiProductType e = (SahiProductType) list.get(i);
                if (!verifiedProductTypes.contains(e)) {
                    verifiedProductTypes.add(e);
                }
            }
            this.scheduleRecheck(list);
        } else {
            // Failure shows the dialog with the per-product validity map so the user can see which
            // products failed.
            licenseState.done = false;
            printPendingMessages();
            this.promptForProductKey(list, false, hashMap, true, LicenseCheckerNew.invalidLicenseMessage);
        }
        return done;
    }

    /**
     * When System.exit is disabled, the proxy is stopped and a RuntimeException unwinds the
     * caller, so code after an exitSahi call does not run.
     */
    private static void exitSahi() {
        if (Configuration.isSahiCloseBySystemExitEnabled()) {
            System.exit(0);
        } else {
            Proxy.stopCurrentIntanceWithOutExit();
            throw new RuntimeException();
        }
    }

    public static void showConfigureLicenseDialog() {
        final List availableProductTypes = Configuration.getAvailableProductTypes();
        final ProductKeyUpdater productKeyUpdater = new ProductKeyUpdater(verifiedProductTypes, null);
        productKeyUpdater.showProductKeyDialog(availableProductTypes, false, false, null, true);
    }

    /**
     * With popups disabled, exitSahi ends the check before any dialog appears. When a proxy
     * instance is already running, the dialog is set to exit after 600000 ms (10 minutes). If the
     * dialog returns false and no exit was requested, the running instance is stopped.
     */
    private void promptForProductKey(final List list, final boolean b, final Map map, final boolean b2, final String s) {
        if (!Configuration.isLicensePopupEnabled()) {
            exitSahi();
        }
        final ProductKeyDialog productKeyDialog = new LicenseActivationHandler(this, verifiedProductTypes, map, list);
        if (Proxy.hasRunningIntance()) {
            productKeyDialog.scheduleExit(600000L);
        }
        if (b) {
            LicenseServerClient.printSeparator();
            System.out.println("Please enter your product key.");
            LicenseServerClient.printSeparator();
        }
        final boolean showProductKeyDialog = productKeyDialog.showProductKeyDialog(list, b, b2, s, false);
        if (!showProductKeyDialog && !LicenseCheckerNew.exitRequested) {
            Proxy.stopCurrentIntance();
        }
    }

    private static String getLicenseFilePath() {
        final String join = Utils.concatPaths(Configuration.getUserdataConfigPath(), LicenseCheckerNew.licenseFileName);
        final String makePathOSIndependent = Utils.makePathOSIndependent(join);
        return makePathOSIndependent;
    }

    /**
     * After syncing, an empty list is an error only when nothing was verified before. With
     * verified types and nothing new, the method does nothing.
     */
    final void checkProductTypes(final List list) {
        syncProductTypes(list);
        if (list.size() == 0 && verifiedProductTypes.isEmpty()) {
            final String string = "Please select at least one Sahi Pro Capability.";
            LicenseServerClient.printSeparator();
            System.out.println(string);
            LicenseServerClient.printSeparator();
            this.promptForProductKey(list, false, null, false, string);
            return;
        }
        if (list.size() > 0) {
            checkLicense(list);
        }
    }

    /**
     * Runs the same sources as checkLicense, but for all available types. If any source throws,
     * validateLicense runs with exit-on-failure, and this method still returns false.
     */
    public final boolean isLicenseVerified() {
        final List availableProductTypes = Configuration.getAvailableProductTypes();
        syncProductTypes(availableProductTypes);
        if (availableProductTypes.size() != 0 || !verifiedProductTypes.isEmpty()) {
            if (availableProductTypes.size() > 0) {
                final LicenseServerClient licenseServerClient = new LicenseServerClient();
                try {
                    final boolean productKeyFileExists = productKeyFileExists();
                    if (productKeyFileExists) {
                        final boolean verifyProductKeyFile = this.verifyProductKeyFile(availableProductTypes);
                        return verifyProductKeyFile;
                    }
                    final LicenseResponse fetchLicense = licenseServerClient.fetchLicense(availableProductTypes);
                    return fetchLicense.isValid();
                } catch (Exception ex) {
                    this.validateLicense(availableProductTypes, true);
                }
            }
        }
        return false;
    }

    /**
     * Like validateProductDates, but also requires the configured product key to equal the stored
     * one. On failure it adds no messages, does not exit and shows no dialog; it only returns
     * false to validateLicense.
     */
    private final boolean verifyStoredLicense(final List list, final Map map) throws ParseException {
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        final String macAddress = Auditer.getMacAddress();
        final String s = (String) map
                .get(new ObfuscatedString(new long[] {-3274114195887396912L, -2282035576348852876L}).toString());
        final boolean equals = macAddress.equals(s);
        final String productKey = Configuration.getProductKey();
        final String s2 = (String) map
                .get(new ObfuscatedString(new long[] {-3258236814716536975L, 4727391223367442296L, -7019884444926789778L}).toString());
        final boolean equals2 = productKey.equals(s2);
        final String s3 = (String) map.get(
                new ObfuscatedString(new long[] {-7171220992858760323L, -3364726972056208459L, 2617360820118588691L}).toString());
        final String s4 = (String) map.get(
                new ObfuscatedString(new long[] {-4019997451746610853L, 7557636164926925174L, 5079622489911798335L}).toString());
        final HashMap<String, Boolean> hashMap = new HashMap<String, Boolean>();
        final HashMap<String, String> hashMap2 = new HashMap<String, String>();
        boolean done = true;
        final String s5 = (String) map.get(
                new ObfuscatedString(new long[] {8127444877840469205L, 5197494319193088005L, 4627516568121666827L}).toString());
        final boolean matchesPlaybackOnlyMode = matchesPlaybackOnlyMode(s5);
        if (equals2 && equals && matchesPlaybackOnlyMode) {
            for (final SahiProductType sahiProductType : (List<SahiProductType>) list) {
                final SahiProductType sahiProductType2 = sahiProductType;
                final String fullName = sahiProductType2.fullName;
                final String s6 = (String) map.get(fullName);
                if (Utils.isBlankOrNull(s6)) {
                    done = false;
                } else {
                    final String s7 = LicenseCheckerNew.entrySeparator;
                    final String[] split = s6.split(s7);
                    final Date parse = dateFormat.parse(split[0]);
                    final Date parse2 = dateFormat.parse(split[1]);
                    final boolean productWithinValidity = isProductWithinValidity(fullName, parse, parse2);
                    hashMap.put(fullName, productWithinValidity);
                    done &= productWithinValidity;
                    final long n = daysUntil(parse2);
                    final Map<String, String> map2 = hashMap2;
                    final String s8 = fullName;
                    final StringBuilder sb = new StringBuilder();
                    final String s9 = sb.append(n).toString();
                    map2.put(s8, s9);
                }
            }
        } else {
            done = false;
        }
        if (done) {
            if (!licenseState.done) {
                LicenseServerClient.buildExpiryMessages(hashMap2, list);
                LicenseServerClient.printNotices(s3, s4);
                printPendingMessages();
            }
            licenseState.done = true;
            for (int i = 0; i < list.size(); ++i) {
                final SahiProductType e = (SahiProductType) list.get(i);
                if (!verifiedProductTypes.contains(e)) {
                    verifiedProductTypes.add(e);
                }
            }
            this.scheduleRecheck(list);
        }
        return done;
    }

    public static void releaseLicense() {
        // Only a license obtained from the server is released. A local license file has nothing to
        // return.
        if (licenseState.done && !LicenseCheckerNew.licenseFileExists) {
            final LicenseServerClient licenseServerClient = new LicenseServerClient();
            final List enabledProductTypes = Configuration.getEnabledProductTypes();
            licenseServerClient.notifyLicenseServer(enabledProductTypes);
            // With System.exit the JVM ends the report thread itself. Otherwise the thread is told
            // to stop through its flag and an interrupt.
            if (!Configuration.isSahiCloseBySystemExitEnabled()) {
                LicenseCheckerNew.licenseThreadActive = false;
                LicenseCheckerNew.licenseThread.interrupt();
            }
        }
    }

    public static String getExpiryMessage() {
        if (Utils.isBlankOrNull(expiryMessage)) {
            return "";
        }
        return expiryMessage + "\nPlease visit http://vendor.example/ to buy/renew your license.";
    }

    /**
     * An entry of "Y" marks a playback-only license, and the configured mode must match it. A
     * blank or missing entry counts as not playback-only, so it passes only when playback-only is
     * disabled.
     */
    private static boolean matchesPlaybackOnlyMode(final String s) {
        boolean booleanValue = false;
        if (!Utils.isBlankOrNull(s)) {
            booleanValue = s.equals("Y");
        }
        return Configuration.isSahiPlaybackOnlyEnabled() == booleanValue;
    }

    /**
     * The current time is cut to local midnight through Calendar HOUR_OF_DAY, MINUTE, SECOND and
     * MILLISECOND. Since parsed dates are also at midnight, both ends of the range are inclusive:
     * a range ending today still passes. A start after today adds expiredMessageSuffix with the
     * start date, and an end before today adds notYetValidMessageSuffix with the end date.
     */
    private static boolean isProductWithinValidity(final String s, final Date date, final Date date2) {
        final Calendar instance = Calendar.getInstance();
        instance.set(11, 0);
        instance.set(12, 0);
        instance.set(13, 0);
        instance.set(14, 0);
        final Date time = instance.getTime();
        final int compareTo = date.compareTo(time);
        final int compareTo2 = date2.compareTo(time);
        final boolean b = compareTo <= 0;
        final boolean b2 = compareTo2 >= 0;
        final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd MMMM yyyy");
        if (!b) {
            LicenseCheckerNew.pendingMessages = LicenseCheckerNew.pendingMessages + s + LicenseCheckerNew.expiredMessageSuffix
                    + simpleDateFormat.format(date) + "|";
        }
        if (!b2) {
            LicenseCheckerNew.pendingMessages = LicenseCheckerNew.pendingMessages + s + LicenseCheckerNew.notYetValidMessageSuffix
                    + simpleDateFormat.format(date2) + "|";
        }
        return b && b2;

    }

    private static void printPendingMessages() {
        // The split pattern is escaped because split takes a regex. Empty pieces, such as the one
        // after a trailing '|', are skipped.
        final String[] split = LicenseCheckerNew.pendingMessages.split("\\|");
        final String[] array;
        int length = (array = split).length;
        for (int i = 0; i < length; i++) {
            final String str = array[i];
            if (!Utils.isBlankOrNull(str)) {
                System.out.println(str);
                LicenseServerClient.printSeparator();
            }
        }
        LicenseCheckerNew.pendingMessages = "";
    }

    /**
     * Integer division truncates toward zero, so 36 hours left gives 1 and 20 hours gives 0. A
     * past end date gives zero or a negative number.
     */
    private int daysUntil(final Date endDate) {
        final long time = new Date().getTime();
        final long n = endDate.getTime() - time;
        return (int) (n / 86400000L);
    }

    /**
     * Changes the caller's list in place. Types whose capability is disabled are removed, and
     * enabled types are added unless already listed or already verified.
     */
    private static void syncProductTypes(final List list) {
        final List availableProductTypes = Configuration.getAvailableProductTypes();
        for (int i = 0; i < availableProductTypes.size(); ++i) {
            final SahiProductType sahiProductType = (SahiProductType) availableProductTypes.get(i);
            final boolean enabled = Configuration.isCapabilityEnabled(sahiProductType.capabilityName);
            if (!enabled) {
                list.remove(sahiProductType);
            } else if (!list.contains(sahiProductType) && !LicenseCheckerNew.verifiedProductTypes.contains(sahiProductType)) {
                list.add(sahiProductType);
            }
        }
    }

    /**
     * Checks only the available types that have not been verified yet, so enabling a new
     * capability triggers a check for just that type.
     */
    public static final void verifyProductTypes() {
        final List availableProductTypes = Configuration.getAvailableProductTypes();
        if (LicenseCheckerNew.verifiedProductTypes.size() > 0) {
            availableProductTypes.removeAll(LicenseCheckerNew.verifiedProductTypes);
        }
        if (availableProductTypes.size() > 0) {
            final LicenseCheckerNew licenseChecker = new LicenseCheckerNew();
            licenseChecker.checkProductTypes(availableProductTypes);
        }
    }

    /**
     * Uses the absolute difference, so future times count as well: a timestamp 5000 ms ahead with
     * a reference of 10000 returns true.
     */
    private static synchronized boolean isTimestampRecent(final long timestamp, final long reference) {
        final long n = Math.abs(timestamp - System.currentTimeMillis());
        return n < reference;
    }

    /**
     * The configured bytes decrypt to a comma-separated list that is compared after trimming. A
     * decryption error or any other failure returns false.
     */
    public static boolean isIgnoreMacAddress(final String s) {
        final byte[] ignoreMacAddressInfo = Configuration.getIgnoreMacAddressInfo();
        try {
            final LicenseCipher cipher = new LicenseCipher();
            final String decrypt = cipher.decrypt(ignoreMacAddressInfo);
            final String[] split = decrypt.split(",");
            final String[] array;
            int length = (array = split).length;
            for (int i = 0; i < length; i++) {
                final String str = array[i];
                if (str.trim().equals(s)) {
                    return true;
                }
            }
            return false;
        } catch (Exception ex) {
            return false;
        }
    }

    static void showRestartRequiredMessage() {
        final String message = "Configure license changes saved successfully. Please restart Sahi Pro.";
        System.out.println("\n---------------------------------------------------------------------------");
        System.out.println(message);
        System.out.println("---------------------------------------------------------------------------");
        // -1 and 1 are JOptionPane.DEFAULT_OPTION and INFORMATION_MESSAGE. The dialog blocks until
        // the user closes it.
        JOptionPane.showConfirmDialog(null, new Object[] {message}, "Configure License", -1, 1);
    }
}
