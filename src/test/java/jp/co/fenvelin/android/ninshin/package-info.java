/**
 * Conscrypt off for every test: Robolectric installs its provider JVM-wide, and its TLS default ignores the
 * javax.net.ssl.trustStore that trusts the stand-in servers.
 */
@ConscryptMode(ConscryptMode.Mode.OFF)
package jp.co.fenvelin.android.ninshin;

import org.robolectric.annotation.ConscryptMode;
