package net.minecraft;

// Stand-in of the game's VertexConsumerProvider for running the mod here.
public interface class_4597 {
    class class_4598 implements class_4597 {
    }
}
