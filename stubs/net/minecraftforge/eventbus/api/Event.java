// Stand-in of the host (Forge): base of every event posted on a bus.
package net.minecraftforge.eventbus.api;

public class Event {
}
