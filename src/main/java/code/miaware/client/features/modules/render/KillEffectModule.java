/*
 * Turns each entity kill reported by EntityKillEvent into a timed visual effect at the killed
 * entity's position, with an optional sound. The kill listener captures the current mode, colour
 * and duration into a new KillEffect and appends it to the shared effects list. The update
 * listener removes expired entries, and the Render3DEvent listener draws the remaining ones every
 * frame. Adding, removing and iterating happen inside synchronized blocks on that list. Each
 * KillEffect builds its randomly directed Particle objects once and recomputes its drawing each
 * frame from elapsed wall-clock time, so animation speed does not depend on frame rate.
 */
package code.miaware.client.features.modules.render;

import code.miaware.api.event.EventListener;
import code.miaware.api.event.Listener;
import code.miaware.api.event.events.player.other.UpdateEvent;
import code.miaware.api.event.events.player.world.EntityKillEvent;
import code.miaware.api.event.events.render.Render3DEvent;
import code.miaware.api.module.Category;
import code.miaware.api.module.Module;
import code.miaware.api.module.ModuleRegister;
import code.miaware.api.module.setting.BooleanSetting;
import code.miaware.api.module.setting.ColorSetting;
import code.miaware.api.module.setting.ModeSetting;
import code.miaware.api.module.setting.SliderSetting;
import code.miaware.api.system.files.FileUtil;
import code.miaware.api.system.interfaces.QuickImports;
import code.miaware.api.utils.color.UIColors;
import code.miaware.api.utils.render.RenderUtil3D;

import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadLocalRandom;

import lombok.Getter;

import net.minecraft.class_1109;
import net.minecraft.class_1309;
import net.minecraft.class_2398;
import net.minecraft.class_2400;
import net.minecraft.class_243;
import net.minecraft.class_2960;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_4587;

/**
 * Registered with a Russian description and category RENDER. Mode and colour values below are
 * compared as exact strings, so renaming one option means updating every switch that matches on it.
 */
@ModuleRegister(name = "Kill Effect", category = Category.RENDER, description = "Красивый эффект при убийстве сущности")
public class KillEffectModule extends Module implements QuickImports {
    /**
     * Lombok generates a static getInstance() for this eagerly created single instance.
     */
    @Getter
    private static final KillEffectModule instance = new KillEffectModule();

    /**
     * "Все" is not an effect of its own; it makes each kill pick one of the other three at random.
     */
    private final ModeSetting mode = new ModeSetting("Режим")
            .value("Фейерверк")
            .values("Фейерверк", "Душа", "Осколки", "Все");

    /**
     * Decides where getEffectColor takes its colour from; only "Свой цвет" makes the colour picker
     * below visible.
     */
    private final ModeSetting colorMode = new ModeSetting("Режим цвета")
            .value("Клиентская")
            .values("Клиентская", "Свой цвет", "Случайный");

    private final ColorSetting color = new ColorSetting("Цвет")
            .value(new Color(255, 50, 50, 255))
            .setVisible(() -> colorMode.is("Свой цвет"));

    private final BooleanSetting playSound = new BooleanSetting("Звук")
            .value(true);

    /**
     * Passed into the sound instance on each kill, and hidden while the sound toggle is off.
     */
    private final SliderSetting volume = new SliderSetting("Громкость")
            .value(1.0F)
            .range(0.1F, 2.0F)
            .step(0.1F)
            .setVisible(() -> playSound.getValue());

    /**
     * Lifetime in seconds. The kill listener converts it to milliseconds, so the 0.5 to 5.0 range
     * gives 500 to 5000 ms, and getProgress never divides by zero.
     */
    private final SliderSetting duration = new SliderSetting("Длительность")
            .value(2.0F)
            .range(0.5F, 5.0F)
            .step(0.5F);

    /**
     * Active effects, shared by the kill, update and render listeners; adds, expiry removal and
     * the render copy all lock on this list.
     */
    private final List<KillEffect> effects = new ArrayList<>();
    private final class_2960 glowTexture = FileUtil.getImage("particles/glow");
    private final class_2960 starTexture = FileUtil.getImage("particles/star1");

    public KillEffectModule() {
        addSettings(mode, colorMode, color, playSound, volume, duration);
    }

    @Override
    public void onEnable() {
        super.onEnable();
        // Progress is measured from each effect's wall-clock start, so entries left over from
        // before would otherwise show up mid-animation or already expired.
        effects.clear();
    }

    @Override
    public void onDisable() {
        super.onDisable();
        // Discards effects still in flight when the module is turned off.
        effects.clear();
    }

    @Override
    public void onEvent() {
        // Runs once per kill: resolves the mode, captures colour and duration, queues the effect,
        // then optionally plays a mode-specific sound.
        EventListener killEvent = EntityKillEvent.getInstance().subscribe(new Listener<>(event -> {
            // Returns early when either client reference is null, so no effect is queued and no
            // sound is played.
            if (mc.field_1687 == null || mc.field_1724 == null) return;

            class_1309 killed = event.killedEntity();
            class_243 pos = killed.method_19538();

            String effectMode = mode.getValue();
            // Resolving "Все" here means every stored KillEffect carries one concrete mode, so its
            // particle count, renderer and sound all agree.
            if (effectMode.equals("Все")) {
                String[] modes = {"Фейерверк", "Душа", "Осколки"};
                effectMode = modes[ThreadLocalRandom.current().nextInt(modes.length)];
            }

            // Colour is fixed per effect at kill time, so changing the colour settings later only
            // affects later kills.
            Color effectColor = getEffectColor();
            // Converts seconds to milliseconds; for example, a slider value of 2.0 gives 2000 ms.
            long effectDuration = (long) (duration.getValue() * 1000);

            synchronized (effects) {
                // The constructor stamps startTime and builds the particles, so the animation
                // clock starts at this point.
                effects.add(new KillEffect(pos, effectMode, effectColor, effectDuration));
            }

            if (playSound.getValue()) {
                float vol = volume.getValue();
                // Keyed by the already resolved mode, so "Все" plays the sound of whichever effect
                // was picked; an unmatched mode yields null and stays silent.
                class_3414 sound = switch (effectMode) {
                    case "Фейерверк" -> class_3417.field_14917;
                    case "Душа" -> class_3417.field_23060.comp_349();
                    case "Осколки" -> class_3417.field_15081;
                    default -> null;
                };
                if (sound != null) {
                    // Passes 1.0F and the volume slider value to the sound factory.
                    mc.method_1483().method_4873(
                            class_1109.method_4757(sound, 1.0F, vol)
                    );
                }
            }
        }));

        // Each update prunes effects whose lifetime has passed, so the list grows only while kills
        // arrive faster than effects expire.
        EventListener updateEvent = UpdateEvent.getInstance().subscribe(new Listener<>(event -> {
            synchronized (effects) {
                effects.removeIf(KillEffect::isExpired);
            }
        }));

        // Draws every queued effect each frame with the event's matrix stack and camera position.
        EventListener render3DEvent = Render3DEvent.getInstance().subscribe(new Listener<>(event -> {
            if (effects.isEmpty()) return;

            class_4587 matrices = event.matrixStack();
            class_243 camera = event.cameraPos();

            synchronized (effects) {
                // Iterates over a copy made while holding the lock.
                for (KillEffect effect : new ArrayList<>(effects)) {
                    effect.render(matrices, camera);
                }
            }
        }));

        addEvents(killEvent, updateEvent, render3DEvent);
    }

    /**
     * Resolves the colour for a new effect from the colour-mode setting; any value outside the
     * three listed falls to red.
     */
    private Color getEffectColor() {
        return switch (colorMode.getValue()) {
            case "Клиентская" -> UIColors.primary();
            case "Свой цвет" -> color.getValue();
            case "Случайный" -> {
                // Picks a random hue with fixed saturation 0.9 and brightness 1.0, so random
                // colours stay saturated and bright.
                float hue = ThreadLocalRandom.current().nextFloat();
                int rgb = Color.HSBtoRGB(hue, 0.9f, 1.0f);
                yield new Color(rgb);
            }
            default -> Color.RED;
        };
    }

    /**
     * One running animation. Its position, mode, colour, start time, duration and particle list
     * are final; only the spawned flag changes after construction.
     */
    private class KillEffect {
        private final class_243 position;
        private final String effectType;
        private final Color color;
        private final long startTime;
        private final long duration;
        private final List<Particle> particles;
        /**
         * Set once the firework's world particles have been emitted, so they are emitted at most
         * once per effect.
         */
        private boolean spawned;

        public KillEffect(class_243 position, String effectType, Color color, long duration) {
            this.position = position;
            this.effectType = effectType;
            this.color = color;
            this.startTime = System.currentTimeMillis();
            this.duration = duration;
            this.particles = new ArrayList<>();

            initializeParticles();
        }

        private void initializeParticles() {
            // Particle count per mode; the default of 30 applies only if a mode string outside the
            // three is stored.
            int count = switch (effectType) {
                case "Фейерверк" -> 50;
                case "Душа" -> 60;
                case "Осколки" -> 45;
                default -> 30;
            };

            for (int i = 0; i < count; i++) {
                particles.add(new Particle(position, effectType));
            }
        }

        /**
         * Uses the same clock as getProgress, so an effect is expired exactly when its progress
         * reaches 1.
         */
        public boolean isExpired() {
            return System.currentTimeMillis() - startTime >= duration;
        }

        private float getProgress() {
            long elapsed = System.currentTimeMillis() - startTime;
            // Elapsed time divided by duration, clamped to 0..1; for example, 500 ms into a 2000
            // ms effect gives 0.25.
            return class_3532.method_15363((float) elapsed / duration, 0f, 1f);
        }

        public void render(class_4587 matrices, class_243 camera) {
            float progress = getProgress();

            // The calls before and after the switch bracket the renderer, with a translation by
            // the effect position minus the camera position.
            matrices.method_22903();
            matrices.method_22904(position.field_1352 - camera.field_1352, position.field_1351 - camera.field_1351, position.field_1350 - camera.field_1350);

            // A mode matching none of the cases draws nothing.
            switch (effectType) {
                case "Фейерверк" -> renderFirework(matrices, progress);
                case "Душа" -> renderSoul(matrices, progress);
                case "Осколки" -> renderShatter(matrices, progress);
            }

            matrices.method_22909();
        }

        /**
         * Draws no lines itself. On its first call within the first 10% of the lifetime it emits
         * particles into the client world; after that the effect just runs out its duration.
         */
        private void renderFirework(class_4587 matrices, float progress) {
            if (mc.field_1687 == null) return;

            // If the first render comes after progress 0.1, nothing is ever emitted; for example,
            // a 5000 ms effect first drawn more than 500 ms after the kill.
            if (!spawned && progress < 0.1f) { // Спавним взрыв в мире
                spawned = true;
                // Emits one motionless particle at the kill position before the per-particle
                // burst.
                mc.field_1687.method_8406(class_2398.field_11248,
                        position.field_1352, position.field_1351, position.field_1350,
                        0, 0, 0);

                for (Particle particle : particles) {
                    // Halves each velocity, so a speed between 1.0 and 2.0 becomes a motion of 0.5
                    // to 1.0 in the same direction.
                    class_243 vel = particle.velocity.method_1021(0.5);
                    // Picks one of five particle types with equal chance per particle; the default
                    // branch covers the value 4.
                    class_2400 particleType = switch ((int)(Math.random() * 5)) {
                        case 0 -> class_2398.field_11248;
                        case 1 -> class_2398.field_22246;
                        case 2 -> class_2398.field_11240;
                        case 3 -> class_2398.field_11216;
                        default -> class_2398.field_11207;
                    };
                    mc.field_1687.method_8406(particleType,
                            position.field_1352, position.field_1351, position.field_1350,
                            vel.field_1352, vel.field_1351, vel.field_1350);
                }
            }
        }

        private void renderSoul(class_4587 matrices, float progress) {
            // Душа: быстрый вылет вверх, затем плавное рассеивание
            float rise = easeOutCubic(progress) * 6f;
            // Fades in over the first 8% and out over the last 28% of the lifetime; both factors
            // multiply every alpha below.
            float fadeIn = smoothstep(0f, 0.08f, progress);
            float fadeOut = 1f - smoothstep(0.72f, 1f, progress);
            // Grows 0.0025 rad per millisecond (2.5 rad per second), spinning all strands
            // together.
            long elapsed = System.currentTimeMillis() - startTime;
            double dnaPhase = (elapsed * 0.0025);

            // Рисуем 3 спиральных "пряди", вращающиеся вокруг центра
            for (int strand = 0; strand < 3; strand++) {
                // Offsets of 120 degrees space the three strands evenly around the centre.
                double strandOffset = strand * (Math.PI * 2 / 3.0);
                // The 59 segments join sample points i/60 and (i+1)/60, so each strand reaches
                // 59/60 of the column height.
                for (int i = 0; i < 59; i++) {
                    float fA = i / 60f;
                    float fB = (i + 1) / 60f;
                    // Height scales with rise plus 0.8. At progress 0.5, easeOutCubic gives 0.875
                    // and rise 5.25, so the column is 6.05 tall.
                    float yA = fA * (rise + 0.8f);
                    float yB = fB * (rise + 0.8f);
                    // Multiplying fA by 8π gives four full turns over the column height.
                    double aA = fA * Math.PI * 8.0 + dnaPhase + strandOffset;
                    double aB = fB * Math.PI * 8.0 + dnaPhase + strandOffset;
                    float radius = 0.4f;
                    class_243 pA = position.method_1031(Math.cos(aA) * radius, yA, Math.sin(aA) * radius);
                    class_243 pB = position.method_1031(Math.cos(aB) * radius, yB, Math.sin(aB) * radius);
                    // альфа контура: мягкое появление в центре и сглаженное затухание к концу
                    float edgeFade = (float) Math.sin(fA * Math.PI);
                    float lineAlpha = edgeFade * fadeOut * fadeIn * 0.85f;
                    // Peak alpha is 210 × 0.85, about 178.
                    int alpha = (int)(210 * lineAlpha);
                    if (alpha <= 0) continue;

                    // цвета по спиралям с небольшим сдвигом тона
                    Color lineColor = shiftHue(color, strand * 30 + (int)(fA * 15));
                    RenderUtil3D.getInstance().drawLine(pA, pB, new Color(lineColor.getRed(), lineColor.getGreen(), lineColor.getBlue(), alpha).getRGB(), 1.4f, true);
                }
            }

            // Добавим тонкие компактные ореолы/кольца, поднимающиеся вверх
            for (int ring = 0; ring < 8; ring++) {
                // Each ring starts 0.055 later than the previous one; ring 7 starts at progress
                // 0.385.
                float delay = ring * 0.055f;
                // Before its delay a ring has rt 0, so it waits at the base at full ringT and is
                // still drawn once fadeIn is above zero.
                float rt = Math.max(0f, progress - delay);
                float ringY = easeOutCubic(rt) * 6f;
                float ringT = 1f - smoothstep(0.62f, 1f, rt);
                // 1 − ring/9 dims later rings: ring 0 is at full strength and ring 7 at 2/9.
                float ringF = ringT * (1f - ring / 9f);
                // The radius grows and then shrinks; at rt 1 it is (0.45 + 0.3) × 0.75 = 0.5625.
                float radius = 0.45f + rt * 0.3f;
                radius *= (1f - rt * 0.25f);
                int ra = (int)(140 * ringF * fadeIn);
                if (ra <= 0) continue;
                Color rc = shiftHue(color, ring * 18);
                drawCircle(position.method_1031(0, ringY, 0), radius, 36, new Color(rc.getRed(), rc.getGreen(), rc.getBlue(), ra).getRGB(), 1.3f);
            }

        }

        /**
         * Layers five parts over one lifetime: an early shock ring with a vertical pulse, shards
         * flying out and then pulled upward, a vortex cone from 28% on, a pulsing core, and a
         * closing shock wave after 85%.
         */
        private void renderShatter(class_4587 matrices, float progress) {
            float fadeIn = smoothstep(0f, 0.06f, progress);

            long elapsed = System.currentTimeMillis() - startTime;

            // Легкий анимированный ударный круг в начале (стилизованный под "осколки")
            if (progress < 0.25f) {
                float ringProgress = progress / 0.25f;
                for (int ring = 0; ring < 4; ring++) {
                    // Later rings reach larger radii; at the end of the quarter, ring 3 spans 0.8
                    // + 1.5 = 2.3.
                    float radius = ringProgress * (0.8f + ring * 0.5f);
                    // Alpha falls as the ring expands and is 20% lower per ring index.
                    int ra = (int)(240 * (1f - ringProgress) * fadeIn * (1f - ring * 0.2f));
                    if (ra <= 0) continue;
                    Color rc = shiftHue(color, ring * 22);
                    drawCircle(position.method_1031(0, 0.1, 0), radius, 40,
                            new Color(rc.getRed(), rc.getGreen(), rc.getBlue(), ra).getRGB(), 3.5f - ring * 0.6f);
                }
                // Вертикальный импульс вверх (короткая колонна/вспышка)
                float vba = (1f - ringProgress) * fadeIn;
                // Draws a coloured 3.0-wide line and a white 1.0-wide line over the same segment,
                // from height 0.1 to 4.0; both fade with the shock rings.
                int vbc = (int)(180 * vba);
                if (vbc > 0) {
                    int col = new Color(color.getRed(), color.getGreen(), color.getBlue(), vbc).getRGB();
                    RenderUtil3D.getInstance().drawLine(position.method_1031(0, 0.1, 0), position.method_1031(0, 4.0, 0), col, 3.0f, true);
                    RenderUtil3D.getInstance().drawLine(position.method_1031(0, 0.1, 0), position.method_1031(0, 4.0, 0), new Color(255,255,255,(int)(120*vba)).getRGB(), 1.0f, true);
                }
            }

            // Фаза разлета (быстро) затем задержка, затем стягивание в воронку/вращение вверх
            float explosionPhase = smoothstep(0f, 0.35f, progress); // разлёт
            // The two phases meet only at 0.35: the burst is complete when pulling begins.
            float pullPhase = smoothstep(0.35f, 0.9f, progress); // стягивание

            for (Particle particle : particles) {
                // начальное маленькое смещение
                class_243 spawnOffset = new class_243(particle.velocity.field_1352 * 0.15, particle.velocity.field_1351 * 0.15, particle.velocity.field_1350 * 0.15);

                // разлёт — осколки быстро улетают
                float explosionDistance = 2.5f;
                // Horizontal spread is velocity times 2.5; vertical spread uses the absolute
                // second component, so the burst itself never pushes shards downward.
                double explodeX = particle.velocity.field_1352 * explosionDistance * explosionPhase;
                double explodeY = Math.abs(particle.velocity.field_1351) * 0.8 * explosionPhase;
                double explodeZ = particle.velocity.field_1350 * explosionDistance * explosionPhase;

                // стягивание: плавно всасываем к центру с подъёмом
                float pullHeight = pullPhase * 5.0f;
                // Pulling removes up to 80% of the spread and adds a lift of up to 5.0. For
                // example, a velocity x of 2.0 gives explodeX 5.0 at progress 0.35, and 5.0 − 4.0
                // = 1.0 from progress 0.9 on, plus the 0.3 spawn offset.
                double pullX = -explodeX * pullPhase * 0.8;
                double pullZ = -explodeZ * pullPhase * 0.8;

                class_243 shardPos = position.method_1019(spawnOffset).method_1031(explodeX + pullX, explodeY + pullHeight, explodeZ + pullZ);

                // маленькое вращение с перпендикулярным завитком, демонстрируем разные "осколки"
                double rot = Math.toRadians(elapsed * 0.016 * 60.0 * particle.size * 8.0);
                // Horizontally at right angles to the velocity, with a small upward tilt; it is
                // normalised, so only the velocity term scales with speed.
                class_243 perp = new class_243(-particle.velocity.field_1350, 0.2, particle.velocity.field_1352).method_1029();
                // Base length is size × 0.8, from 0.08 to 0.24; the velocity terms multiply it
                // further by the shard's speed.
                double length = particle.size * 0.8;
                class_243 shardEnd = shardPos.method_1031((Math.cos(rot) * particle.velocity.field_1352 + Math.sin(rot) * perp.field_1352) * length,
                        Math.sin(rot * 0.7) * length * 0.35,
                        (Math.cos(rot) * particle.velocity.field_1350 + Math.sin(rot) * perp.field_1350) * length);

                // Quadratic fade over the lifetime, then a flicker factor between 0.3 and 1.0.
                // indexOf gives each shard its own flicker phase and one of three hue steps.
                float alphaF = (float)Math.pow(1.0 - progress, 2.0) * fadeIn;
                alphaF = (float)(alphaF * (0.65f + Math.sin(elapsed * 0.009 + particles.indexOf(particle) * 0.8) * 0.35f));
                int alpha = (int)(235 * alphaF);
                // At progress 0 fadeIn is 0, so every shard is skipped before a zero burst vector
                // reaches the normalisation below.
                if (alpha <= 0) continue;
                // Line width starts at 3.2 and thins to 1.0 by the end.
                float lw = 1.0f + (1f - progress) * 2.2f;

                Color sc = shiftHue(color, (particles.indexOf(particle) % 3) * 15);
                RenderUtil3D.getInstance().drawLine(shardPos, shardEnd,
                        new Color(sc.getRed(), sc.getGreen(), sc.getBlue(), alpha).getRGB(), lw, true);

                // маленький след, чтобы выглядеть как "всплеск осколков"
                class_243 direction = new class_243(explodeX, explodeY, explodeZ).method_1029();
                class_243 tail1 = shardPos.method_1020(direction.method_1021(0.25 * explosionPhase));
                class_243 tail2 = shardPos.method_1020(direction.method_1021(0.12 * explosionPhase));

                // Tail lines use a third and a sixth of the shard alpha, and 40% and 20% of its
                // width.
                Color tc = shiftHue(color, 20);
                RenderUtil3D.getInstance().drawLine(shardPos, tail1,
                        new Color(tc.getRed(), tc.getGreen(), tc.getBlue(), alpha / 3).getRGB(), lw * 0.4f, true);
                RenderUtil3D.getInstance().drawLine(shardPos, tail2,
                        new Color(255,255,255, alpha / 6).getRGB(), lw * 0.2f, true);
            }

            // Вихрь-воронка: быстрого течения спираль сжимающаяся вверх
            float vortexT = smoothstep(0.28f, 0.88f, progress);
            // vortexT rises from 0 at progress 0.28 to 1 at 0.88; below 0.01 the whole vortex is
            // skipped.
            if (vortexT > 0.01f) {
                // Спираль из нескольких нитей вращающаяся вокруг Y
                int spiralSegs = 48;
                float spiralH = 4.5f;
                double spiralPhase = elapsed * 0.006;

                // Draws 47 segments between 48 sample points, each for two strands half a turn
                // apart; fA × 10π gives five turns over the 4.5 height.
                for (int i = 0; i < spiralSegs - 1; i++) {
                    float fA = (float)i / spiralSegs;
                    float fB = (float)(i + 1) / spiralSegs;

                    // Две нити спирали — противоположные стороны
                    for (int strand = 0; strand < 2; strand++) {
                        double stOff = strand * Math.PI;
                        double aA = fA * Math.PI * 10.0 + spiralPhase + stOff;
                        double aB = fB * Math.PI * 10.0 + spiralPhase + stOff;
                        // Сужающийся вверх конус
                        float rA = (0.9f - fA * 0.82f) * vortexT;
                        float rB = (0.9f - fB * 0.82f) * vortexT;
                        class_243 pA = position.method_1031(Math.cos(aA) * rA, 0.1 + fA * spiralH, Math.sin(aA) * rA);
                        class_243 pB = position.method_1031(Math.cos(aB) * rB, 0.1 + fB * spiralH, Math.sin(aB) * rB);
                        float edgeFade = (float)Math.sin(fA * Math.PI);
                        // Alpha peaks mid-height through the sine and drops by up to half toward
                        // the top; segment 0 gets 0 and is skipped.
                        int va = (int)(160 * vortexT * edgeFade * (1f - fA * 0.5f));
                        if (va <= 0) continue;
                        Color vc = shiftHue(color, strand * 30 + (int)(fA * 25));
                        int col = new Color(vc.getRed(), vc.getGreen(), vc.getBlue(), va).getRGB();
                        RenderUtil3D.getInstance().drawLine(pA, pB, col, 1.1f, true);
                    }
                }

                // Концентрические вихревые кольца (точечный ряд горизонтальных кругов)
                for (int v = 0; v < 7; v++) {
                    float vf = v / 7f;
                    float vY = 0.1f + vf * spiralH;
                    float vR = (0.9f - vf * 0.82f) * vortexT;
                    double ph = elapsed * 0.005 + v * 0.6;
                    // Alpha is 80 for the bottom ring, falling to about 80 × (1 − 6/7 × 0.6) ≈ 39
                    // for the top one.
                    int va = (int)(80 * vortexT * (1f - vf * 0.6f));
                    if (va <= 0) continue;
                    Color vc = shiftHue(color, v * 20);
                    drawRotatingRing(position.method_1031(0, vY, 0), vR, 24, ph,
                            new Color(vc.getRed(), vc.getGreen(), vc.getBlue(), va).getRGB(), 0.9f);
                }
            }

            // Ядро: полупрозрачные вращающиеся кольца в центре
            float sphereAlpha = (float)(Math.sin(elapsed * 0.008) * 0.3 + 0.5) * (1f - progress) * fadeIn;
            // Before the lifetime and fade-in factors, sphereAlpha pulses between 0.2 and 0.8;
            // below 0.02 the core is skipped.
            if (sphereAlpha > 0.02f) {
                // The radius breathes between 0.12 and 0.24.
                float sr = 0.18f + (float)Math.sin(elapsed * 0.01) * 0.06f;
                // All three rings lie in the same horizontal plane at height 2.5; they differ only
                // in phase (60 degrees apart plus a shared drift) and a 30-degree hue step.
                for (int axis = 0; axis < 3; axis++) {
                    double phaseOff = elapsed * 0.003 + axis * Math.PI / 3.0;
                    int sa = (int)(180 * sphereAlpha);
                    Color sc = shiftHue(color, axis * 30);
                    drawRotatingRing(position.method_1031(0, 2.5, 0), sr, 24, phaseOff,
                            new Color(sc.getRed(), sc.getGreen(), sc.getBlue(), sa).getRGB(), 1.5f);
                }
            }

            // Финальная вспышка-ударная волна в конце
            if (progress > 0.85f) {
                // ft maps the last 15% of the lifetime to 0..1, and easeOutExpo makes the rings
                // expand fast at first.
                float ft = (progress - 0.85f) / 0.15f;
                float ease = easeOutExpo(ft);
                for (int ring = 0; ring < 3; ring++) {
                    // Radii reach 1.0, 1.6 and 2.2, and widths are 2.5, 2.0 and 1.5; alpha falls
                    // to zero as ft reaches 1.
                    float fr = ease * (1f + ring * 0.6f);
                    float fa = (1f - ft) * (1f - ring * 0.3f);
                    int fc = (int)(200 * fa);
                    if (fc <= 0) continue;
                    Color rc = shiftHue(color, ring * 25);
                    drawCircle(position.method_1031(0, 0.1, 0), fr, 40,
                            new Color(rc.getRed(), rc.getGreen(), rc.getBlue(), fc).getRGB(), 2.5f - ring * 0.5f);
                }
            }
        }

        /**
         * Built like drawCircle, but every segment angle is shifted by phase, so the ring turns as
         * phase changes between frames.
         */
        private void drawRotatingRing(class_243 center, float radius, int segments, double phase, int color, float width) {
            for (int i = 0; i < segments; i++) {
                // Segment i spans 2π·i/segments to 2π·(i+1)/segments, so the last segment closes
                // the loop.
                double a1 = 2 * Math.PI / segments * i + phase;
                double a2 = 2 * Math.PI / segments * (i + 1) + phase;
                class_243 p1 = center.method_1031(Math.cos(a1) * radius, 0, Math.sin(a1) * radius);
                class_243 p2 = center.method_1031(Math.cos(a2) * radius, 0, Math.sin(a2) * radius);
                RenderUtil3D.getInstance().drawLine(p1, p2, color, width, true);
            }
        }

        /**
         * Clamps above 1 and returns exactly 1 there, since the formula alone would give 1 −
         * 2^−10; for example, t 0.5 gives 1 − 2^−5 = 0.96875.
         */
        private float easeOutExpo(float t) {
            t = Math.min(t, 1f);
            return t == 1f ? 1f : 1f - (float)Math.pow(2, -10f * t);
        }

        /**
         * Approximates a horizontal circle with straight segments: the radius goes into the first
         * and third components and the second stays unchanged.
         */
        private void drawCircle(class_243 center, float radius, int segments, int color, float width) {
            for (int i = 0; i < segments; i++) {
                double a1 = 2 * Math.PI / segments * i;
                double a2 = 2 * Math.PI / segments * (i + 1);
                class_243 p1 = center.method_1031(Math.cos(a1) * radius, 0, Math.sin(a1) * radius);
                class_243 p2 = center.method_1031(Math.cos(a2) * radius, 0, Math.sin(a2) * radius);
                RenderUtil3D.getInstance().drawLine(p1, p2, color, width, true);
            }
        }

        // Hue shift helper used for layered gradient effects
        private Color shiftHue(Color c, float shift) {
            // The shift is in degrees, added as a fraction of the hue circle and wrapped with % 1;
            // for example, 30 adds 0.0833. The result is opaque, which is why callers rebuild it
            // with their own alpha.
            float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
            hsb[0] = (hsb[0] + shift / 360f) % 1f;
            return new Color(Color.HSBtoRGB(hsb[0], hsb[1], hsb[2]));
        }

        private float easeOutCubic(float t) {
            // Only the upper end is clamped; callers pass values already at least 0. For example,
            // t 0.5 gives 0.875.
            t = Math.min(t, 1f);
            return 1f - (float)Math.pow(1f - t, 3.0);
        }

        // smoothstep for softer transitions
        private float smoothstep(float edge0, float edge1, float x) {
            // Clamps the linear position between the edges, then applies 3t² − 2t³; for example,
            // smoothstep(0.72, 1, 0.86) gives t 0.5 and a result of 0.5. Every caller passes
            // distinct edges, so the division never has a zero denominator.
            float t = Math.max(0f, Math.min(1f, (x - edge0) / (edge1 - edge0)));
            return t * t * (3f - 2f * t);
        }

    }

    /**
     * Holds a random direction and speed plus a size. Fireworks use it as emitted motion and the
     * shatter renderer as shard direction, length and spin; the soul renderer does not read it.
     */
    private static class Particle {
        private final class_243 velocity;
        private final float size;

        public Particle(class_243 origin, String effectType) {
            ThreadLocalRandom random = ThreadLocalRandom.current();

            // Speed range per mode; the default applies only to a mode outside the three.
            double speed = switch (effectType) {
                case "Фейерверк" -> random.nextDouble(1.0, 2.0);
                case "Душа" -> random.nextDouble(0.4, 0.9);
                case "Осколки" -> random.nextDouble(1.2, 2.5);
                default -> random.nextDouble(0.5, 1.0);
            };

            // Direction comes from two random angles. The vector's length equals speed, since
            // sin²φ(cos²θ + sin²θ) + cos²φ = 1; for example, speed 1.5 gives length 1.5.
            double theta = random.nextDouble() * 2 * Math.PI;
            double phi = random.nextDouble() * Math.PI;

            this.velocity = new class_243(
                    Math.sin(phi) * Math.cos(theta) * speed,
                    Math.sin(phi) * Math.sin(theta) * speed,
                    Math.cos(phi) * speed
            );

            // A size between 0.1 and 0.3 sets each shard's spin rate and length.
            this.size = (float) random.nextDouble(0.1, 0.3);
        }
    }
}
