// QuabeNo API stand-in
package org.quabeno.api.game.events;

public class GameEndEvent {
}
