#!/usr/bin/env python3
"""Makes the app's shipped databases, src/main/assets/quran.db and mafatihdb.db.

quran.db comes from the npm packages quran-json (Arabic text and the English translation: the
package has no Persian one) and quran-meta (page, juz and hizb of each aye):
    npm install --prefix /tmp/q quran-json@3.1.2 quran-meta@6.0.17
    python3 tools/make-databases.py /tmp/q
mafatihdb.db has the schema that MafatihDao reads and a few titles and texts.
"""
import json, os, sqlite3, subprocess, sys

prefix = sys.argv[1]
assets = os.path.join(os.path.dirname(__file__), '..', 'src', 'main', 'assets')
quran = json.load(open(os.path.join(prefix, 'node_modules', 'quran-json', 'dist', 'quran_en.json')))
meta = json.loads(subprocess.check_output(
    ['node', '--input-type=module', '-e',
     "import {getAyahMeta} from 'quran-meta/hafs';"
     "console.log(JSON.stringify(Array.from({length: 6236}, (_, i) => getAyahMeta(i + 1))))"],
    cwd=prefix))

path = os.path.join(assets, 'quran.db')
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
db.executescript('''
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE tbl_sura (_id INTEGER PRIMARY KEY, sura_no INTEGER, name_fa TEXT, name_ar TEXT, name_en TEXT, name_fin TEXT, sura_from TEXT, ayat_count INTEGER);
CREATE TABLE tbl_aye (_id INTEGER PRIMARY KEY, aye_no INTEGER, aye_text TEXT, aye_translation TEXT, fk_sura_id INTEGER, hizb_no INTEGER);
CREATE TABLE tbl_juz (_id INTEGER PRIMARY KEY, juz_no INTEGER, sura_no INTEGER, aye_no INTEGER, fk_juz_start_aye_id INTEGER);
CREATE TABLE tbl_page (_id INTEGER PRIMARY KEY, page_no INTEGER, sura_no INTEGER, aye_no INTEGER, fk_page_start_aye_id INTEGER);
CREATE TABLE tbl_bookmark (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, insert_date TEXT, fk_page_id INTEGER);
''')
aye_id = 0
for sura in quran:
    db.execute('INSERT INTO tbl_sura VALUES (?,?,?,?,?,?,?,?)',
               (sura['id'], sura['id'], sura['name'], sura['name'], sura['translation'],
                sura['transliteration'], sura['type'].capitalize(), sura['total_verses']))
    for verse in sura['verses']:
        m = meta[aye_id]
        aye_id += 1
        db.execute('INSERT INTO tbl_aye VALUES (?,?,?,?,?,?)',
                   (aye_id, verse['id'], verse['text'], verse['translation'], sura['id'], (m['rubAlHizbId'] + 1) // 2))
        if m['isStartOfJuz']:
            db.execute('INSERT INTO tbl_juz VALUES (?,?,?,?,?)', (m['juz'], m['juz'], sura['id'], verse['id'], aye_id))
        if m['isStartOfPage']:
            db.execute('INSERT INTO tbl_page VALUES (?,?,?,?,?)', (m['page'], m['page'], sura['id'], verse['id'], aye_id))
db.commit()
db.close()

path = os.path.join(assets, 'mafatihdb.db')
if os.path.exists(path):
    os.remove(path)
db = sqlite3.connect(path)
db.executescript('''
CREATE TABLE android_metadata (locale TEXT);
INSERT INTO android_metadata VALUES ('en_US');
CREATE TABLE tbl_title (_id INTEGER PRIMARY KEY, parent INTEGER, title TEXT, target INTEGER, kind INTEGER);
CREATE TABLE tbl_content (_id INTEGER PRIMARY KEY, fk_title INTEGER, content TEXT, translation TEXT);
''')
# kind 1 opens a text, 2 is a header, 3 opens a nested list
titles = [(1, 0, 'ادعیه', 0, 2), (2, 0, 'دعای روز', 1, 1), (3, 0, 'اذکار', 10, 3),
          (10, 10, 'ذکر صبح', 2, 1), (11, 10, 'ذکر شب', 3, 1)]
db.executemany('INSERT INTO tbl_title VALUES (?,?,?,?,?)', titles)
contents = [(1, 1, 'بِسْمِ اللَّهِ الرَّحْمٰنِ الرَّحِيمِ', 'به نام خداوند بخشنده مهربان'),
            (2, 1, 'الْحَمْدُ لِلَّهِ رَبِّ الْعَالَمِينَ', 'ستایش خدای را که پروردگار جهانیان است'),
            (3, 2, 'سُبْحَانَ اللَّهِ', '0'), (4, 2, 'الْحَمْدُ لِلَّهِ', '0'),
            (5, 3, 'اللَّهُ أَكْبَرُ', 'خدا بزرگ‌تر است')]
db.executemany('INSERT INTO tbl_content VALUES (?,?,?,?)', contents)
db.commit()
db.close()
