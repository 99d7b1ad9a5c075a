package net.fabricmc.api;

// Stand-in of the Fabric loader's client entrypoint for running the mod here.
public interface ClientModInitializer {
    void onInitializeClient();
}
