/*
 * Declares the certificate-pinning target for each server environment, pairing a host with the set
 * of accepted public-key hashes in sha256/ form. SSLPiningManager picks one entry at startup and
 * hands its pin to SSLPiningService as the only local pinning entry.
 */
package foody.vn.deliverynow.sslpining

import com.dalveren.foody.sslpining.PiningInfo

internal enum class SSLPiningEnv(val pin: PiningInfo) {

    LIVE(pin = PiningInfo(
        domain = "primary.example",
        publicKey = setOf(
            "sha256/AumFRSroaeQOmAGoKMSsdPLoIIeMEYsbO/Thb5Fra4A=",
            "sha256/bCKLYX4ardXvVvsqtDz2CSUplR8DM91PPp/P7sfG56A=",
            "sha256/bDylJwcuDyZjopnntl/pYu7TMm9xsGilgk99mtAHM/c=",
            "sha256/rO8j7e2y/LGpIELE8k3mVakvZhxPX5P26VAh3nfm3Yk=",
            "sha256/7LcB5Z8ATVz4rcQtIY5xJir8/+F3e/HPi8IDdCnjCaE=",
            "sha256/0cRTd+vc1hjNFlHcLgLCHXUeWqn80bNDH/bs9qMTSPo="
        )
    )),
    /**
     * Shares its host and five of its six hashes with LIVE; only the third hash differs.
     */
    STAGE(
        pin = PiningInfo(
            domain = "primary.example",
            publicKey = setOf(
                "sha256/AumFRSroaeQOmAGoKMSsdPLoIIeMEYsbO/Thb5Fra4A=",
                "sha256/bCKLYX4ardXvVvsqtDz2CSUplR8DM91PPp/P7sfG56A=",
                "sha256/w3Z263im4h3TCOh6P9KrCRH95XTGhSR64vZRzE2CreI=",
                "sha256/rO8j7e2y/LGpIELE8k3mVakvZhxPX5P26VAh3nfm3Yk=",
                "sha256/7LcB5Z8ATVz4rcQtIY5xJir8/+F3e/HPi8IDdCnjCaE=",
                "sha256/0cRTd+vc1hjNFlHcLgLCHXUeWqn80bNDH/bs9qMTSPo="
            )
        )
    ),
    /**
     * Pins a separate host with seven hashes, the last two of which also appear in LIVE and STAGE.
     */
    QA(pin = PiningInfo(
        domain = "qa.example",
        publicKey = setOf(
            "sha256/9PcaEgoj3KhrFTBdRleaxsoKb0hF9/Gsr78yRKyY0o0=",
            "sha256/MZuOtcKz9CLdXGo+03JdmcOIKQavuHyerb6kBtqIx+I=",
            "sha256/jQJTbIh0grw0/1TkHSumWb+Fs0Ggogr621gT3PvPKG0=",
            "sha256/C5+lpZ7tcVwmwQIMcRtPbsQtWLABXhQzejna0wHFr8M=",
            "sha256/BBOKuc1kgpmGNV6aww6rLI3y4f3xycOFp7y06ZABJBU=",
            "sha256/7LcB5Z8ATVz4rcQtIY5xJir8/+F3e/HPi8IDdCnjCaE=",
            "sha256/0cRTd+vc1hjNFlHcLgLCHXUeWqn80bNDH/bs9qMTSPo=",
        )
    )),
    /**
     * Chosen whenever the debug setting is on, before any environment number is read.
     */
    DEBUG(
        pin = PiningInfo(
            domain = "qa.example",
            publicKey = setOf("sha256/w3Z263i")
        )
    )
}
