// QuabeNo API stand-in
package org.quabeno.api;

public class QuabeNoPlugin {
}
