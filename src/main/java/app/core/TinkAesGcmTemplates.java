/*
 * Builds AES-GCM serialization pieces for the Tink AesGcmKey type URL and converts between two
 * output-prefix enums. The static block creates four objects once, when the class loads: two tied
 * to parameter or key classes with writers, and two tied to the type URL with a reader or key
 * format. The two conversion methods map TINK, CRUNCHY and no-prefix (RAW) in both directions and
 * throw GeneralSecurityException for anything else.
 */
package app.core;

import java.security.GeneralSecurityException;

public abstract class TinkAesGcmTemplates {
    public static final KeyTemplateA AES_GCM_KEY_MANAGER;
    public static final KeyTemplateB AES_GCM_KEY_TEMPLATE;
    public static final KeyTemplateC AES_GCM_PROTO_TEMPLATE;
    public static final KeyTemplateD AES_GCM_KEY_READER;

    static {
        // The same type URL object is shared by the two templates built from it below.
        KeyMaterial typeUrl = KeyMaterials.fromTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmKey");
        AES_GCM_KEY_MANAGER = new KeyTemplateA(AesGcmParams.class, AesGcmParamsWriter.INSTANCE);
        AES_GCM_KEY_TEMPLATE = new KeyTemplateB(typeUrl, AesGcmParamsReader.INSTANCE);
        AES_GCM_PROTO_TEMPLATE = new KeyTemplateC(RequestResult.class, AesGcmKeyWriter.INSTANCE);
        KeyFormat keyFormat = KeyFormat.INSTANCE;
        AES_GCM_KEY_READER = new KeyTemplateD(typeUrl, keyFormat);
    }

    public static OutputPrefixType toOutputPrefixType(OutputPrefixType2 variant) throws GeneralSecurityException {
        if (OutputPrefixType2.TINK_TYPE.equals(variant)) {
            return OutputPrefixType.TINK;
        }
        if (OutputPrefixType2.CRUNCHY_TYPE.equals(variant)) {
            return OutputPrefixType.CRUNCHY;
        }
        if (OutputPrefixType2.NO_PREFIX_TYPE.equals(variant)) {
            return OutputPrefixType.RAW;
        }
        // A null variant fails every equals check and ends here, printed as "null".
        throw new GeneralSecurityException("Unable to serialize variant: " + String.valueOf(variant));
    }

    public static OutputPrefixType2 fromOutputPrefixType(OutputPrefixType variant) throws GeneralSecurityException {
        // By ordinal, 1 maps to TINK, both 2 and 4 map to CRUNCHY, and 3 maps to no prefix; 0 and
        // any other ordinal throw.
        switch (variant.ordinal()) {
            case 1:
                return OutputPrefixType2.TINK_TYPE;
            case 2:
            case 4:
                return OutputPrefixType2.CRUNCHY_TYPE;
            case 3:
                return OutputPrefixType2.NO_PREFIX_TYPE;
            default:
                int number = variant.getNumber();
                // Capacity 34 is the prefix's length plus the number's digit count: number 7 gives
                // 35.
                throw new GeneralSecurityException(DefaultValues.buildWithNumber(number, "Unable to parse OutputPrefixType: ", new StringBuilder(String.valueOf(number).length() + 34)));
        }
    }
}
