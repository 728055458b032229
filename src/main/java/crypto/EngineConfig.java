package crypto;

public class EngineConfig {

    public static final EngineConfig DEFAULT = new EngineConfig();
}
