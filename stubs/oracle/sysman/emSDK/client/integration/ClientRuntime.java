/*
 * Stand-in for the console's client runtime handle. The worksheet only keeps a reference to it.
 */
package oracle.sysman.emSDK.client.integration;

public class ClientRuntime
{
}
