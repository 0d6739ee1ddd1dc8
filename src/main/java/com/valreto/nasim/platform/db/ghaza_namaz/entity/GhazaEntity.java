package com.valreto.nasim.platform.db.ghaza_namaz.entity;

import android.arch.persistence.room.Entity;
import android.arch.persistence.room.PrimaryKey;

/**
 * The counts of missed prayers of each time, of ayat prayers and of fasts.
 */
@Entity(tableName = "namaz_rooze")
public class GhazaEntity {

    /**
     * Left at 0 by the constructor. On insert, Room treats 0 as unset and SQLite assigns the key;
     * rows read back carry the stored key through setId.
     */
    @PrimaryKey(autoGenerate = true)
    private int id;
    private int sobh;
    private int zohr;
    private int asr;
    private int maghrib;
    private int esha;
    private int ayat;
    private int rooze;

    /**
     * The seven counts go in field order, sobh through rooze. Every parameter is an int, so
     * swapped arguments still compile and land in the wrong column. No range is enforced, so
     * negative counts are stored as given.
     */
    public GhazaEntity(int sobh, int zohr, int asr, int maghrib, int esha, int ayat, int rooze) {
        this.sobh = sobh;
        this.zohr = zohr;
        this.asr = asr;
        this.maghrib = maghrib;
        this.esha = esha;
        this.ayat = ayat;
        this.rooze = rooze;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSobh() {
        return sobh;
    }

    public void setSobh(int sobh) {
        this.sobh = sobh;
    }

    public int getZohr() {
        return zohr;
    }

    public void setZohr(int zohr) {
        this.zohr = zohr;
    }

    public int getAsr() {
        return asr;
    }

    public void setAsr(int asr) {
        this.asr = asr;
    }

    public int getMaghrib() {
        return maghrib;
    }

    public void setMaghrib(int maghrib) {
        this.maghrib = maghrib;
    }

    public int getEsha() {
        return esha;
    }

    public void setEsha(int esha) {
        this.esha = esha;
    }

    public int getAyat() {
        return ayat;
    }

    public void setAyat(int ayat) {
        this.ayat = ayat;
    }

    public int getRooze() {
        return rooze;
    }

    public void setRooze(int rooze) {
        this.rooze = rooze;
    }
}
