// Stand-in of the host (Forge): constructs a @Mod class and writes the configs it registers.
package net.minecraftforge.fml;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

import java.nio.file.Path;
import java.util.List;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

public class ModLoadingContext {
    private static final ModLoadingContext INSTANCE = new ModLoadingContext();
    private String modId;

    public static ModLoadingContext get() {
        return INSTANCE;
    }

    /** Constructs the mod as the loader does, with its @Mod id active while it runs. */
    public static <T> T constructMod(Class<T> modClass) throws ReflectiveOperationException {
        INSTANCE.modId = modClass.getAnnotation(Mod.class).value();
        return modClass.getConstructor().newInstance();
    }

    /** Writes config/<modid>-<type>.toml: each value with its comment, values already in the file kept. */
    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        Config.setInsertionOrderPreserved(true);
        Path path = Path.of("config", modId + "-" + type.name().toLowerCase() + ".toml");
        try (CommentedFileConfig file = CommentedFileConfig.of(path, TomlFormat.instance())) {
            if (path.toFile().exists()) file.load();
            for (List<String> key : spec.keys) {
                if (!file.contains(key)) file.set(key, spec.defaults.<Object>get(key));
            }
            file.putAllComments(spec.defaults);
            file.save();
        }
    }
}
